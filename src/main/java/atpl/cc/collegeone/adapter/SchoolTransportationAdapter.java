/*
 * Lists school transport, inflating a new row for each position that shows the vehicle type and
 * number, where it comes from and its starting time. Row backgrounds cycle through three colours
 * by position.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.TransportationData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class SchoolTransportationAdapter extends BaseAdapter {

	Context context;
	ArrayList<TransportationData> tlist;
	int[] colors = new int[] { R.color.lightgreen, R.color.yellow, R.color.sBlue };

	public SchoolTransportationAdapter(Context context, ArrayList<TransportationData> tlist) {
		this.context = context;
		this.tlist = tlist;
	}

	@Override
	public int getCount()
	{
		return tlist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports the same id, 1.
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View v = LayoutInflater.from(context).inflate(R.layout.custom_transportation, null);

		LinearLayout layout = v.findViewById(R.id.trans);
		// The colour index repeats every three rows, so position 3 again uses the first colour.
		layout.setBackgroundResource(colors[position % colors.length]);

		TextView tvvnameno = v.findViewById(R.id.tvvname_no);
		TextView tvvtofrom = v.findViewById(R.id.tvvto_from);
		TextView tvvTime = v.findViewById(R.id.tvvTime);

		// Shown as the vehicle type, " - ", then the vehicle number.
		tvvnameno.setText(tlist.get(position).getVehicleType() + " - " + tlist.get(position).getVehicleNumber());
		tvvtofrom.setText(tlist.get(position).getFrom() + " To School");
		tvvTime.setText(tlist.get(position).getStartingTime());
		return v;
	}

}
