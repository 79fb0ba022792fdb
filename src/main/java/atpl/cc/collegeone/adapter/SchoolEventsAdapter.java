/*
 * Lists school events, inflating a new row for each position that shows the event's description
 * and date. The rows' backgrounds cycle through three colours by position.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.SchoolEventData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class SchoolEventsAdapter extends BaseAdapter {

	Context context;
	ArrayList<SchoolEventData> eventlist;
	int[] colors = new int[] { R.color.lightgreen, R.color.yellow, R.color.sBlue };

	public SchoolEventsAdapter(Context context, ArrayList<SchoolEventData> eventlist) {
		this.context = context;
		this.eventlist = eventlist;
	}

	@Override
	public int getCount()
	{
		return eventlist.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, not the event.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.custom_schoolevents, null);
		
		View viewevents= v.findViewById(R.id.viewEvents);
		// The colour index repeats every three rows, so position 4 takes index 1, the yellow one.
		viewevents.setBackgroundResource(colors[position % colors.length]);
		
		TextView tvEventDescription= v.findViewById(R.id.tveventDesc);
		TextView tvDate= v.findViewById(R.id.tveventDate);
		
		tvEventDescription.setText(eventlist.get(position).getDescription());
		tvDate.setText(eventlist.get(position).getDate());
		
		
		return v;
	}

}
