/*
 * Shows a single question row from a fixed layout. No data is passed in and nothing is bound, so
 * the row shows whatever the layout itself holds.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;

public class OnlineExamAdapter extends RecyclerView.Adapter<OnlineExamAdapter.Holder>{
    Context context;

    public OnlineExamAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_question, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so onBindViewHolder only ever sees position 0.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder{

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
