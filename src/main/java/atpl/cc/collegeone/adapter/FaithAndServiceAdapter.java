/*
 * Lists faith and service entries as rows that cycle through three background colours. Each row
 * shows the title, the date part of the created value and the description. Every row is inflated
 * fresh from the list passed in.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.FetchFaithService;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class FaithAndServiceAdapter extends BaseAdapter {
    Context context;
    ArrayList<FetchFaithService> fflist;
    /**
     * Colour resources taken in turn by row position.
     */
    int[] colors = new int[]{R.color.lightgreen, R.color.yellow, R.color.sBlue};

    public FaithAndServiceAdapter(Context context, ArrayList<FetchFaithService> fflist) {
        this.context = context;
        this.fflist = fflist;
    }

    @Override
    public int getCount() {
        return fflist.size();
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

        View sig = LayoutInflater.from(context).inflate(R.layout.custom_faithandservice, null);

        // The position modulo 3 picks the colour, so position 4 gives index 1, yellow, and
        // positions 0, 3 and 6 share light green.
        int colorPos = position % colors.length;
        sig.setBackgroundResource(colors[colorPos]);

        TextView tvFTitle = sig.findViewById(R.id.tvFTitle);
        TextView tvFDate = sig.findViewById(R.id.tvFDate);
        TextView tvFDescription = sig.findViewById(R.id.tvFDescription);

        tvFTitle.setText(fflist.get(position).getTitle());
        // Shows the created value only up to its first space, or whole when it has none.
        String date = fflist.get(position).getCreated().split(" ")[0];
        tvFDate.setText(date);
        tvFDescription.setText(fflist.get(position).getDescription());

        return sig;
    }
}
