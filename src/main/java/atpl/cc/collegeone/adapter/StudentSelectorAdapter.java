/*
 * Shows selectable students as rows with a round profile picture and a name, backed by an
 * ExtraDataStudent list that setStudents can swap out. getItem hands back the student object, and
 * getView uses it to fill a freshly inflated student_basic_layout row, loading the picture with
 * Glide.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.ExtraDataStudent;

import com.bumptech.glide.Glide;
import com.college.one.cbs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentSelectorAdapter extends BaseAdapter {
    private ArrayList<ExtraDataStudent> students;
    private Context context;

    public StudentSelectorAdapter(ArrayList<ExtraDataStudent> students, Context context) {
        this.students = students;
        this.context = context;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public ExtraDataStudent getItem(int i) {
        return students.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ArrayList<ExtraDataStudent> getStudents() {
        return students;
    }

    /**
     * Only the reference is replaced; nothing here asks the list view to redraw, so
     * notifyDataSetChanged has to follow for the new students to appear.
     */
    public void setStudents(ArrayList<ExtraDataStudent> students) {
        this.students = students;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.student_basic_layout, null);
        ExtraDataStudent student = getItem(i);
        CircleImageView profile_image = view.findViewById(R.id.profile_image);
        TextView student_name = view.findViewById(R.id.student_name);

        // Glide runs only for a non-null, non-empty picture address; otherwise the row keeps the
        // layout's own image, and since every row is newly inflated no picture from another
        // student carries over.
        if (student != null) {
            if (student.getPicture() != null) {
                if (!student.getPicture().equals(""))
                    Glide.with(context).load(student.getPicture()).into(profile_image);
            }
        }
        student_name.setText(student.getName());


        return view;
    }
}
