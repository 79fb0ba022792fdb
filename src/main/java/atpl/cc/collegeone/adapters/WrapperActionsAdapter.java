/*
 * Shows pages of CollegeAction lists: each page position i gets its own vertical RecyclerView
 * filled by an ActionsAdapter over map.get(i). The page count is given separately from the map, so
 * the map should hold a list under every key from 0 to pages - 1; a missing key passes null to
 * ActionsAdapter.
 */
package atpl.cc.collegeone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;

import com.college.one.cbs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WrapperActionsAdapter extends RecyclerView.Adapter<WrapperActionsAdapter.PageHolder> {
    private ActionInterface actionInterface;
    private Integer pages;
    private HashMap<Integer, ArrayList<CollegeAction>> map;

    public WrapperActionsAdapter(ActionInterface actionInterface,
                                 Integer pages, HashMap<Integer, ArrayList<CollegeAction>> map) {
        this.actionInterface = actionInterface;
        this.pages = pages;
        this.map = map;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wrapper_page_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder pageHolder, int i) {
        // Animator, layout manager and a new ActionsAdapter are set on every bind, so a recycled
        // page replaces whatever list it showed before.
        pageHolder.wrapper_list.setItemAnimator(new DefaultItemAnimator());
        pageHolder.wrapper_list.setLayoutManager(new LinearLayoutManager(pageHolder.root.getContext()));

        ActionsAdapter actionsAdapter = new ActionsAdapter(map.get(i), actionInterface);
        pageHolder.wrapper_list.setAdapter(actionsAdapter);
    }

    @Override
    public int getItemCount() {
        // Unboxed here, so pages must not be null.
        return pages;
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public View root;
        /**
         * The inner list that shows one page's actions.
         */
        public RecyclerView wrapper_list;

        public PageHolder(@NonNull View itemView) {
            super(itemView);

            this.root = itemView;
            this.wrapper_list = this.root.findViewById(R.id.wrapper_list);
        }
    }
}
