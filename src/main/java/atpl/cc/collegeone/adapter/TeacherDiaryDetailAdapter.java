/*
 * Shows diary entries from a teacher as colored cards with a title, a date and a description, one
 * customteacherdetails card per list entry. Each card's background cycles through three colors by
 * position, and the date line trims the created value at its first space.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.FetchDiaryTeacherbystudent;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class TeacherDiaryDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Same three-color cycle as the question list; position 3 wraps back to lightgreen.
     */
    int[] colors =  {R.color.lightgreen,R.color.yellow,R.color.sBlue};
    ArrayList<FetchDiaryTeacherbystudent> list;

    public TeacherDiaryDetailAdapter(Context context, ArrayList<FetchDiaryTeacherbystudent> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the diary entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(context).inflate(R.layout.customteacherdetails, null);
        LinearLayout linMain = view.findViewById(R.id.linMain);
        linMain.setBackgroundResource(colors[position % colors.length]);
        TextView tvnotiTitle = view.findViewById(R.id.tvnotiTitle);
        TextView tvnotiDate = view.findViewById(R.id.tvnotiDate);
        TextView tvnotiDesc = view.findViewById(R.id.tvnotiDesc);
        tvnotiTitle.setText(list.get(position).getTitle());
        // show only the date part when the value also carries a time
        String created = list.get(position).getCreated();
        // indexOf gives -1 when there is no space, and the conditional then shows the value whole;
        // for a value with a space, only the text before the first space remains.
        int space = created.indexOf(" ");
        tvnotiDate.setText(space >= 0 ? created.substring(0, space) : created);
        tvnotiDesc.setText(list.get(position).getDescription());
        return view;
    }
}
