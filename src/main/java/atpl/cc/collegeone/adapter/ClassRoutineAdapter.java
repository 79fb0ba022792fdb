/*
 * Lists timetable entries, one row per entry. Each row shows the subject, the teacher, the time
 * span and the date part of the created value. getView inflates a new row for each position and
 * reads straight from the list passed in.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.FetchTimeTable;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class ClassRoutineAdapter extends BaseAdapter {
    Context context;
    ArrayList<FetchTimeTable> flist;

    public ClassRoutineAdapter(Context context, ArrayList<FetchTimeTable> flist) {
        this.context = context;
        this.flist = flist;

    }

    @Override
    public int getCount() {
        return flist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated for each call, and convertView is not reused.
        View sig = LayoutInflater.from(context).inflate(R.layout.custom_classroutine, null);

        TextView tvSubjectName = sig.findViewById(R.id.tvSubjectName1);
        TextView tvTeacherName = sig.findViewById(R.id.tvTeacherName);
        TextView tvrTime = sig.findViewById(R.id.tvrTime);
        TextView tvrDate = sig.findViewById(R.id.tvrDate);

        tvSubjectName.setText(flist.get(position).getSubjectName());
        tvTeacherName.setText("Teacher Name - " + flist.get(position).getTeacherName());
        // Shows the span as "from To to" using the two duration values exactly as stored.
        tvrTime.setText(flist.get(position).getDurationFrom() + " To " + flist.get(position).getDurationTo());
        // Takes the created value up to its first space. The value must contain a space, since
        // indexOf returns -1 otherwise and substring throws.
        String data = flist.get(position).getCreated().substring(0, flist.get(position).getCreated().indexOf(" "));
        tvrDate.setText(data);

        return sig;
    }
}
