/*
 * Shows one row per library book, with the book name and an availability label and tick icon
 * chosen from the book's status code. The list handed to the constructor is kept as is and read by
 * position each time a row is built.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import atpl.cc.collegeone.restClasses.LibBookData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class LibraryAndBookStatusAdapter extends BaseAdapter {
    Context context;
    ArrayList<LibBookData> liblist;

    public LibraryAndBookStatusAdapter(Context context, ArrayList<LibBookData> liblist) {
        this.context=context;
        this.liblist=liblist;
    }

    @Override
    public int getCount() {
        return liblist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the book at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row layout is inflated on every call and the passed-in view is not reused, so no
        // text colour or icon from an earlier row can carry over.
        view= LayoutInflater.from(context).inflate(R.layout.custom_libandbookstatus,null);
        ImageView ivChecked= view.findViewById(R.id.ivChecked);
        ImageView ivBookImage= view.findViewById(R.id.ivBookImage);
        TextView tbBName= view.findViewById(R.id.tbBName);
        TextView tvStatus= view.findViewById(R.id.tvStatus);
        tbBName.setText(liblist.get(i).getBookName());
        // Only a status equal to "1" counts as available; any other value, such as "0", gets the
        // red "Not Available" state, and a null status throws here.
        if (liblist.get(i).getAvailabilityStatus().equalsIgnoreCase("1")){
            tvStatus.setText("Available");
            ivChecked.setImageResource(R.drawable.gtick);
        }else{
            tvStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
            tvStatus.setText("Not Available");
            ivChecked.setImageResource(R.drawable.red_tick);
        }

        return view;
    }
}
