/*
 * Shows a fixed six rows of the notification layout with no data behind them, and only tints each
 * row's marker view by its position.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.college.one.cbs.R;

public class NotifictionAdapter extends BaseAdapter{
    Context context;
    int []colors={R.color.lightgreen, R.color.yellow, R.color.sBlue};

    public NotifictionAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        // The row count is fixed, so getView only ever receives positions 0 to 5.
        return 6;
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
        view= LayoutInflater.from(context).inflate(R.layout.custom_notifiction,null);
        View viewDesign=view.findViewById(R.id.viewDesign);
        // Parity picks sBlue or yellow, then multiples of three switch to lightgreen, so rows 0 to
        // 5 get lightgreen, yellow, sBlue, lightgreen, sBlue, yellow.
        int mod=i%2;
        if (mod==0)
            viewDesign.setBackgroundResource(colors[2]);
        else if (mod==1)
            viewDesign.setBackgroundResource(colors[1]);
        mod=i%3;
        if (mod==0)
            viewDesign.setBackgroundResource(colors[0]);
        return view;
    }
}
