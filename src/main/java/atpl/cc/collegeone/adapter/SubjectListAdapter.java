/*
 * Shows one overview row per SubjectClass with its title, teacher, average percentage and grade.
 * Each row reads the first average and the first mark of its class. updateAdapter replaces one
 * class's marks by id and refreshes the list, which can change the teacher line, and getClassById
 * finds a class by the same id match.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.MarkForClass;
import atpl.cc.collegeone.restClasses.SubjectClass;

import com.college.one.cbs.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SubjectListAdapter extends BaseAdapter {
    private ArrayList<SubjectClass> subjectClasses;
    private Context context;

    public SubjectListAdapter(ArrayList<SubjectClass> subjectClasses, Context context) {
        this.subjectClasses = subjectClasses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return subjectClasses.size();
    }

    @Override
    public SubjectClass getItem(int i) {
        return subjectClasses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        SubjectClass subjectClass = getItem(i);
        view = LayoutInflater.from(context).inflate(R.layout.class_overview_layout, null);
        TextView class_name = view.findViewById(R.id.class_name);
        TextView class_teacher = view.findViewById(R.id.class_teacher);
        TextView class_percent = view.findViewById(R.id.class_percent);
        TextView class_grade = view.findViewById(R.id.class_grade);
        class_name.setText(subjectClass.getTitle());

        // A class with no averages, or whose first average has no avg_final, shows empty percent
        // and grade text.
        if (subjectClass.getAverages() != null && subjectClass.getAverages().size() > 0) {
            if (subjectClass.getAverages().get(0).getAvg_final() != null) {
                class_percent.setText(subjectClass.getAverages().get(0).getAvg_final() + "%");
                // For an avg_final of 87.5 the percent reads 87.5% and 87.5 is stored as the
                // promedy; the grade text is read only after that store, and a value that is not a
                // number throws NumberFormatException here.
                subjectClass.setPromedy(Double.parseDouble(subjectClass.getAverages().get(0).getAvg_final()));
                class_grade.setText(subjectClass.getMarkPromedy());
            } else {
                class_percent.setText("");
                class_grade.setText("");
            }

        } else {
            class_percent.setText("");
            class_grade.setText("");
        }

        // The teacher comes from the first mark only; with no marks the label reads just Teacher.
        if (subjectClass.getMarks() != null && subjectClass.getMarks().size() > 0) {
            class_teacher.setText("Teacher:" + subjectClass.getMarks().get(0).getTeacher());
        } else {
            class_teacher.setText("Teacher");
        }

        return view;
    }

    public SubjectClass getClassById(String id) {
        SubjectClass sc = null;
        // Linear scan returning the first class whose id equals the given one, or null when none
        // does.
        for (SubjectClass subjectClass : subjectClasses) {
            if (subjectClass.getId().equals(id)) {
                sc = subjectClass;
                break;
            }
        }
        return sc;
    }

    public void updateAdapter(MarkForClass[] marks, String id) {
        for (SubjectClass subjectClass : subjectClasses) {
            if (subjectClass.getId().equals(id)) {
                // The array is copied into a new ArrayList; only the first matching class changes,
                // and when no id matches nothing is redrawn.
                subjectClass.setMarks(new ArrayList<>(Arrays.asList((marks))));
                notifyDataSetChanged();
                break;
            }
        }
    }
}
