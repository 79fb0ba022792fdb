/*
 * Shows one card per SubjectClass with its title, teacher, final average and a solid background
 * color, and lets a tap open the class only once it has marks. Marks and averages arrive later:
 * updateAdapter and updateAverage attach them to the class with the matching id and rebind just
 * that row. Colors are picked once per class from a ColorWheel and stored on the SubjectClass, so
 * a class keeps its color when rebound. addItem keeps the list sorted by SubjectClass's natural
 * order.
 */
package atpl.cc.collegeone.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.holders.GradeBookClassHolder;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.ClassAverage;
import atpl.cc.collegeone.restClasses.MarkForClass;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.ColorWheel;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GradeBookClassAdapter extends RecyclerView.Adapter<GradeBookClassHolder> {
    private ArrayList<SubjectClass> subjectClasses;

    /**
     * One wheel per adapter. getGcolors() supplies the color array for each class that has none
     * yet.
     */
    private ColorWheel colorWheel;

    private ActionInterface actionInterface;

    public GradeBookClassAdapter(ArrayList<SubjectClass> subjectClasses, ActionInterface actionInterface) {
        this.subjectClasses = subjectClasses;
        this.actionInterface = actionInterface;

        colorWheel = new ColorWheel();
    }

    @Override
    public GradeBookClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradeBookClassHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.class_overview_layoutv2, parent, false));
    }

    @Override
    public void onBindViewHolder(GradeBookClassHolder holder, int position) {

        SubjectClass sc = subjectClasses.get(position);

        if (sc != null) {
            // Assigning only when null keeps the first color given to the class across rebinds.
            if(sc.getColors() == null)
            {
                sc.setColors(colorWheel.getGcolors());
            }
            holder.root.setOnClickListener(v -> {
                if (actionInterface != null) {
                    // Marks are checked at tap time on the same SubjectClass object, so once
                    // updateAdapter sets marks the row opens on tap.
                    if(sc.getMarks() != null && sc.getMarks().size() > 0 ) {
                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, sc);
                    }
                }
            });

            if (sc.getMarks()!= null && sc.getMarks().size() > 0) {
                // The teacher shown is the one on the first mark only.
                holder.classTeacher.setText(String.format(holder.root.getContext().getString(R.string.gradebook_teacher), sc.getMarks().get(0).getTeacher()));
                holder.nextIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nextIcon.setVisibility(View.INVISIBLE);
                holder.classTeacher.setText("");
            }
            holder.className.setText(sc.getTitle());

            if (sc.getAverages() != null && sc.getAverages().size() > 0) {
                // Only the first average entry is used. Its avg_final string is formatted for
                // display and also parsed, and Double.parseDouble throws NumberFormatException for
                // text that is not a number, such as "". The parsed value is stored with
                // setPromedy before getMarkPromedy is read for the grade label.
                if (sc.getAverages().get(0).getAvg_final() != null) {
                    String average = AppUtils.formantStringNoSign(sc.getAverages().get(0).getAvg_final());
                    holder.classPercent.setText(average + "%");
                    sc.setPromedy(Double.parseDouble(sc.getAverages().get(0).getAvg_final()));

                    holder.classGrade.setText(sc.getMarkPromedy());

                } else {
                    holder.classPercent.setText("");
                    holder.classGrade.setText("");
                }
            } else {
                holder.classPercent.setText("");
                holder.classGrade.setText("");
            }


            // Both gradient stops use colors[0], which gives a flat fill with square corners.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{sc.getColors()[0], sc.getColors()[0]});
            gd.setCornerRadius(0f);
            holder.materialCardView.setBackground(gd);
        }
    }

    @Override
    public int getItemCount() {
        return subjectClasses.size();
    }

    /**
     * Scans the list by id; only the first match gets the marks and is redrawn, and an unknown id
     * changes nothing. The array is copied into a new ArrayList.
     */
    public void updateAdapter(MarkForClass[] marks, String id) {
        int i = 0;
        for (SubjectClass sc : subjectClasses) {
            if (sc.getId().equals(id)) {
                sc.setMarks(new ArrayList<>(Arrays.asList(marks)));
                notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    /**
     * Sorting can move any row, so the whole list is refreshed rather than a single inserted
     * position.
     */
    public void addItem(SubjectClass sc) {
        subjectClasses.add(sc);
        Collections.sort(subjectClasses);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty list instead of emptying the old one, so a list passed to the
     * constructor keeps its items.
     */
    public void clear() {
        subjectClasses = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Uses the same lookup as updateAdapter. The list is stored as given, not copied, and the row
     * rebinds to show the new average.
     */
    public void updateAverage(ArrayList<ClassAverage> body, String id) {
        int i = 0;
        for (SubjectClass sc : subjectClasses) {
            if (sc.getId().equals(id)) {
                sc.setAverages(body);
                notifyItemChanged(i);
                break;
            }
            i++;
        }
    }
}
