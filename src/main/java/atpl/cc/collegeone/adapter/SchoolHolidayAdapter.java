/*
 * Lists school holidays, inflating a new row for each position that shows the holiday's title and
 * the date part of its created value.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.HolidayData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class SchoolHolidayAdapter extends BaseAdapter {

	Context context;
	ArrayList<HolidayData> holidayList;

	public SchoolHolidayAdapter(Context context, ArrayList<HolidayData> holidayData) {
		this.context = context;
		this.holidayList = holidayData;
	}

	@Override
	public int getCount()
	{
		return holidayList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position rather than the holiday entry.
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

		// A new row is inflated on every call and convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.custom_schoolholidays, null);

		TextView tvHolidayName = v.findViewById(R.id.tvHolidayName);
		TextView tvHolidayDate = v.findViewById(R.id.tvHolidayDate);

		tvHolidayName.setText(holidayList.get(position).getTitle());

		// Show only the date part, dropping the time after the first space
		String created = holidayList.get(position).getCreated();
		int spaceIndex = created.indexOf(" ");
		// A created value with no space is shown whole.
		tvHolidayDate.setText(spaceIndex >= 0 ? created.substring(0, spaceIndex) : created);

		return v;
	}

}
