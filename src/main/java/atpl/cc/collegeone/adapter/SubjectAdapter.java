/*
 * Lists subjects by name, one custom_subject row per SubjectData entry, with the row count taken
 * from the list size.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.SubjectData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {
    Context context;
    String[] name = {"Mathmatics","Media and Communication","Medical Physics","Music",};
ArrayList<SubjectData> sub_list;

    public SubjectAdapter(Context context, ArrayList<SubjectData> sub_list) {
        this.context = context;
        this.sub_list = sub_list;
    }

    @Override
    public int getCount() {
        return sub_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the SubjectData, so code that needs the subject reads
        // it from sub_list by that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(context).inflate(R.layout.custom_subject, null);
        TextView tvSubjectName = view.findViewById(R.id.tvSubjectName);
        // Only the subject name is shown, and each call inflates a new row instead of reusing the
        // passed-in view.
        tvSubjectName.setText(sub_list.get(position).getSubjectName());
        return view;
    }
}
