/*
 * Shows one row per news entry with its title, its description, the date part of its creation time
 * and an alternating placeholder image.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.NewsData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
    Context context;
    ArrayList<NewsData> newslist;
    /**
     * Two placeholder drawables picked by position: rows 0, 2 and 4 get news1, and rows 1, 3 and 5
     * get news2.
     */
    int[] img = {R.drawable.news1, R.drawable.news2};

    public NewsAdapter(Context context, ArrayList<NewsData> newslist) {
        this.context = context;
        this.newslist = newslist;
    }

    @Override
    public int getCount() {
        return newslist.size();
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
        // A fresh row is inflated on each call and the recycled view argument is overwritten.
        view = LayoutInflater.from(context).inflate(R.layout.custom_news, null);
        ImageView ivNewsImage = view.findViewById(R.id.ivNewsImage);
        TextView tvNewsTitle = view.findViewById(R.id.tvNewsTitle);
        TextView tvNewsDate = view.findViewById(R.id.tvNewsDate);
        TextView tvNewsdescription = view.findViewById(R.id.tvNewsdescription);
        // Cycle through the placeholder images
        ivNewsImage.setImageResource(img[i % img.length]);
        tvNewsTitle.setText(newslist.get(i).getTitle());
        String date =newslist.get(i).getCreated();
        // Keeps the text before the first space, so a creation value shaped like "<date> <time>"
        // shows only the date. A value without a space makes indexOf return -1, and substring then
        // throws.
        String sd = date.substring(0, newslist.get(i).getCreated().indexOf(" "));
        tvNewsDate.setText(sd);
        tvNewsdescription.setText(newslist.get(i).getDescription());
        return view;
    }
}
