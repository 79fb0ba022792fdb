/*
 * RecyclerView adapter for media items that sizes each item to a third of the screen width. The
 * activity is kept so onBindViewHolder can read the display metrics. Holder looks up the container
 * and image views once per created view.
 */
package atpl.cc.collegeone.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.restClasses.MediaData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.Holder> {
    Activity context;
    ArrayList<MediaData> mlist;


    public ImagesAdapter(Activity context, ArrayList<MediaData> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the view starts without layout parameters. onBindViewHolder
        // supplies them.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_images, null);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Reads the current display size at every bind, so the width follows the screen size in
        // effect at that moment.
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Each item takes a third of the screen width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For example, a width of 1080 pixels gives items 360 pixels wide. The height stays
        // wrap-content.
        params.width = width / 3;
        holder.itemView.setLayoutParams(params);
    }



    @Override
    public int getItemCount() {
        return mlist.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout linMAIN;
        ImageView ivImgess;
        public Holder(View itemView) {
            super(itemView);
            linMAIN = itemView.findViewById(R.id.linMAIN);
            ivImgess = itemView.findViewById(R.id.ivImgess);
        }
    }


}
