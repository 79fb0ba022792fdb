/*
 * Holds one action tile's root view and the views with ids title and icon, looked up once in the
 * constructor so binding code can set them without searching again.
 */
package atpl.cc.collegeone.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;

/**
 * One action tile: its icon and title.
 */
public class ActionHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView title;
    public ImageView icon;

    public ActionHolder(@NonNull View itemView) {
        super(itemView);
        this.root = itemView;
        this.title = itemView.findViewById(R.id.title);
        this.icon = itemView.findViewById(R.id.icon);
    }
}
