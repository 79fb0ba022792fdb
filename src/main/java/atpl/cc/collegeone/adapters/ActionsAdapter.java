/*
 * Shows a list of CollegeAction items, each as a title with an icon loaded by Glide, and reports a
 * tap on a row to the ActionInterface as a SELECTED event carrying that action. The list is kept
 * by reference, and its current size is the item count.
 */
package atpl.cc.collegeone.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.holders.ActionHolder;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.utils.Enums;

import com.bumptech.glide.Glide;
import com.college.one.cbs.R;

import java.util.ArrayList;

public class ActionsAdapter extends RecyclerView.Adapter {

    private ArrayList<CollegeAction> actions;
    private ActionInterface actionInterface;

    public ActionsAdapter(ArrayList<CollegeAction> actions, ActionInterface actionInterface) {
        this.actions = actions;
        this.actionInterface = actionInterface;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.action_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listener is set again on every bind, so a recycled row reports the action now
        // at its position. With no ActionInterface, a tap does nothing.
        CollegeAction action = actions.get(position);
        if (action != null) {
            ActionHolder actionHolder = (ActionHolder) holder;
            actionHolder.root.setOnClickListener(view -> {
                if (actionInterface != null) {
                    actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, action);
                }
            });
            actionHolder.title.setText(action.getTitle());
            // Glide shows logo_300_300 until the icon has loaded, including while it loads into a
            // recycled row.
            Glide.with(holder.itemView).load(action.getIcon()).placeholder(R.drawable.logo_300_300).into(actionHolder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }
}
