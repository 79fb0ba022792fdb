/*
 * Lists online exam results, one row per marks record. Each row shows the semester heading, the
 * marks and the time spent. getView builds every row fresh from the list given to the constructor.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.OnlineExamMarksData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class ExamResultAdapter extends BaseAdapter {
    Context context;
    ArrayList<OnlineExamMarksData> list;

    public ExamResultAdapter(Context context, ArrayList<OnlineExamMarksData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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

        View sig = LayoutInflater.from(context).inflate(R.layout.custom_examresult, null);

        TextView tvSemester = sig.findViewById(R.id.tvSemestername);
        TextView tvResult = sig.findViewById(R.id.tvoResult);
        TextView tvTime = sig.findViewById(R.id.tvSpenttime);

        // The time spent is shown with a "Time Spent " prefix and no unit added.
        tvTime.setText("Time Spent " + list.get(position).getTimeSpent());
        // The semester value is placed before the fixed "Semester Exam Result" suffix, for example
        // 3 becomes "3 Semester Exam Result".
        tvSemester.setText(list.get(position).getSemester() + " Semester Exam Result");
        tvResult.setText(list.get(position).getMarks());

        return sig;
    }
}
