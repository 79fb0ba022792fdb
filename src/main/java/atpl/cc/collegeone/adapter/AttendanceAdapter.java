/*
 * Shows one row per attendance record with a P/A status and a slash-separated date, and can narrow
 * the rows to one subject. The adapter shows the list it was given, but filter clears and refills
 * that list from temlist, a copy taken once in the constructor. An empty tag restores every record
 * from that copy.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.MyAttendance;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class AttendanceAdapter extends BaseAdapter {
    Context context;
    /**
     * Same list object the caller passed in, so filter's clear and add change the caller's list
     * too.
     */
    ArrayList<MyAttendance> attend_list;
    /**
     * Snapshot of the records at construction; filter always rebuilds from it, so records added to
     * the caller's list later never survive a filter.
     */
    ArrayList<MyAttendance> temlist;


    public AttendanceAdapter(Context context, ArrayList<MyAttendance> mlist) {
        this.context = context;
        this.attend_list = mlist;
        temlist = new ArrayList<>(mlist);
    }

    @Override
    public int getCount() {
        return attend_list.size();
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

        View sig = LayoutInflater.from(context).inflate(R.layout.custom_attendance, null);

        TextView tvAtendDate = sig.findViewById(R.id.tvAtendDate);
        TextView tvAtendStatus = sig.findViewById(R.id.tvAtendStatus);

        // Status code "1" shows as P and "2" as A; any other value leaves the status blank.
        if (attend_list.get(position).getAttendance().equalsIgnoreCase("1")){
            tvAtendStatus.setText("P");
        }else if (attend_list.get(position).getAttendance().equalsIgnoreCase("2")){
            tvAtendStatus.setText("A");
        }else{
            tvAtendStatus.setText("");
        }


        // Keeps the created value up to its first space, so "a-b-c d" becomes "a/b/c" after the
        // replace. A value with no space makes indexOf return -1, and substring throws.
        String date = attend_list.get(position).getCreated().substring(0, attend_list.get(position).getCreated().indexOf(" "));
        tvAtendDate.setText(date.replace("-", "/"));

        return sig;
    }

    public void filter(String tag) {
        attend_list.clear();
        // An empty tag means no filter, so every snapshot record is put back.
        if(tag.length()==0) {
            attend_list.addAll(temlist);
        } else {
            Log.d("temlist",temlist.size()+" "+tag);
            for(MyAttendance wp: temlist) {
                // Subject ids are matched case-insensitively, and records with a null subject id
                // are left out.
                if (wp.getSubjectId() != null && wp.getSubjectId().equalsIgnoreCase(tag)) {
                    attend_list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
