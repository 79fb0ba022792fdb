/*
 * Supplies RecyclerView items from a MediaData list. onCreateViewHolder creates one custom_videos
 * view per item and wraps it in a Holder that looks up its image view once.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.restClasses.MediaData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.Holder> {

    Context context;
    ArrayList<MediaData> mlist;

    public VideosAdapter(Context context, ArrayList<MediaData> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the inflater does not apply the layout parameters of the
        // XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_videos, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * An inner, non-static class, so each Holder keeps a reference to its adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView ivImgess;


        public Holder(View itemView) {
            super(itemView);
            ivImgess = itemView.findViewById(R.id.ivImgess);
        }
    }
}
