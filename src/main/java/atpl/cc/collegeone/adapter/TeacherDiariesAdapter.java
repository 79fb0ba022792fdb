/*
 * Lists teacher diaries as rows showing a teacher name and a subject name, one
 * custom_teacherdiaries row per FetchStudent entry in the given list.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.FetchStudent;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class TeacherDiariesAdapter extends BaseAdapter {
    Context context;

    /**
     * The adapter keeps the caller's list reference, not a copy, and sizes itself from it.
     */
    ArrayList<FetchStudent> list;

    public TeacherDiariesAdapter(Context context, ArrayList<FetchStudent> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the FetchStudent entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(context).inflate(R.layout.custom_teacherdiaries, null);
        ImageView ivTImageView = view.findViewById(R.id.ivTImageView);
        TextView tvTName = view.findViewById(R.id.tvTName);
        TextView tvESubject = view.findViewById(R.id.tvESubject);
        // Both texts come from the same list entry at this position, and each call inflates a
        // fresh row.
        tvTName.setText(list.get(position).getTeacher_name());
        tvESubject.setText(list.get(position).getSubject_name());
        return view;
    }
}
