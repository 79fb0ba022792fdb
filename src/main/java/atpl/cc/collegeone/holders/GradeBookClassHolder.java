package atpl.cc.collegeone.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Caches the views of one gradebook class row, so binding does not repeat findViewById on every
 * scroll.
 */
public class GradeBookClassHolder extends RecyclerView.ViewHolder {

    public MaterialCardView materialCardView;
    public TextView className,classTeacher, classGrade, classPercent;
    public ImageView nextIcon;
    public View root;

    /**
     * Each lookup assumes the row layout uses that id for that widget type. A wrong type throws
     * here, and a missing id leaves the field null.
     */
    public GradeBookClassHolder(@NonNull View itemView) {
        super(itemView);
        this.root = itemView;
        className = root.findViewById(R.id.class_name);
        classTeacher = root.findViewById(R.id.class_teacher);
        classGrade = root.findViewById(R.id.class_grade);
        classPercent = root.findViewById(R.id.class_percent);
        nextIcon = root.findViewById(R.id.next_icon);
        materialCardView = root.findViewById(R.id.card);
    }
}
