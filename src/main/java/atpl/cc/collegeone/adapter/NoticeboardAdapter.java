/*
 * Shows one notice per row with its title, date and description, on a background colour chosen
 * from the row's position.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.DiaryData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class NoticeboardAdapter extends BaseAdapter{
    Context context;
    ArrayList<DiaryData> nlist;
    int []colors={R.color.lightgreen, R.color.yellow, R.color.sBlue};

    public NoticeboardAdapter(Context context, ArrayList<DiaryData> nlist) {
        this.context=context;
        this.nlist=nlist;
    }

    @Override
    public int getCount() {
        return nlist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row, so the background is set from scratch every time.
        view= LayoutInflater.from(context).inflate(R.layout.customteacherdetails,null);
        LinearLayout linMain=view.findViewById(R.id.linMain);
        TextView tvnotiTitle= view.findViewById(R.id.tvnotiTitle);
        TextView tvnotiDate= view.findViewById(R.id.tvnotiDate);
        TextView tvnotiDesc= view.findViewById(R.id.tvnotiDesc);
        // The two checks combine so the colour repeats every six rows. First i % 2 picks sBlue for
        // even rows and yellow for odd rows, then i % 3 == 0 overrides with lightgreen. Rows 0 to
        // 5 come out lightgreen, yellow, sBlue, lightgreen, sBlue, yellow.
        int mod=i%2;
        if (mod==0)
            linMain.setBackgroundResource(colors[2]);
        else if (mod==1)
            linMain.setBackgroundResource(colors[1]);
        mod=i%3;
        if (mod==0)
            linMain.setBackgroundResource(colors[0]);

        tvnotiTitle.setText(nlist.get(i).getTitle());
        tvnotiDate.setText(nlist.get(i).getDate());
        tvnotiDesc.setText(nlist.get(i).getDescription());
        return view;
    }
}
