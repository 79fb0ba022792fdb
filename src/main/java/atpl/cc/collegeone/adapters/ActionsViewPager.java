/*
 * Supplies ViewPager2 with one ActionsFragment per page, each built from the action list stored in
 * the map under that page's index. The page count is the pages value given at construction, not
 * the size of the map.
 */
package atpl.cc.collegeone.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import atpl.cc.collegeone.fragment.ActionsFragment;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionsViewPager extends FragmentStateAdapter {
    private ActionInterface actionInterface;
    HashMap<Integer, ArrayList<CollegeAction>> map = new HashMap<>();

    private Integer pages;

    public ActionsViewPager(@NonNull Fragment fragment, Integer pages,  HashMap<Integer, ArrayList<CollegeAction>> map) {
        super(fragment);
        this.pages = pages;
        this.map = map;
    }

    public ActionsViewPager(@NonNull FragmentActivity fragmentActivity, Integer pages,  HashMap<Integer, ArrayList<CollegeAction>> map) {
        super(fragmentActivity);
        this.pages = pages;
        this.map = map;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ActionsFragment.newInstance(map.get(position));
    }

    /**
     * Auto-unboxes pages, so a null pages throws NullPointerException here.
     */
    @Override
    public int getItemCount() {
        return pages;
    }
}
