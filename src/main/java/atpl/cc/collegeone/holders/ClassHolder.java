/*
 * Bare row holder that keeps only the item view and binds no child widgets.
 */
package atpl.cc.collegeone.holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ClassHolder extends RecyclerView.ViewHolder {

    public ClassHolder(@NonNull View itemView) {
        super(itemView);
    }
}
