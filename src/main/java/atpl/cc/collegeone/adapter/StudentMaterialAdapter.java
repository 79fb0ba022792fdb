/*
 * Lists study books as rows, each showing a book icon and the subject and book names from the
 * BooksData list passed in. The row count follows the list size, and getView inflates a new
 * custom_study_material row on every call, cycling the icon through three drawables by position.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.BooksData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class StudentMaterialAdapter extends BaseAdapter {
    Context context;
    int[] res = {R.drawable.book_orange, R.drawable.book_green, R.drawable.book_blue,};
    ArrayList<BooksData> fetchlist;

    public StudentMaterialAdapter(Context context, ArrayList<BooksData> fetchlist) {
        this.context = context;
        this.fetchlist = fetchlist;
    }

    @Override
    public int getCount() {
        return fetchlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the BooksData at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(context).inflate(R.layout.custom_study_material, null);
        ImageView ivStudy = view.findViewById(R.id.ivStudy);
        TextView tvSTSubName = view.findViewById(R.id.tvSTSubName);
        // Icons repeat every three rows: position 4 gives 4 % 3 = 1, the green book.
        ivStudy.setBackgroundResource(res[position % res.length]);
        // Subject name goes on the first line and the book name on the second.
        tvSTSubName.setText(fetchlist.get(position).getSubjectName() + "\n" + fetchlist.get(position).getBookName());

        return view;
    }
}
