/*
 * Pages through student cards in a ViewPager. Each card shows the student's name, grade, group and
 * picture, plus a grid of three actions. mData holds the students and mViews holds their CardViews
 * at the same positions. addCardItem, setList and setmData keep the two lists the same size.
 * instantiateItem fills a slot in mViews, and destroyItem empties it again, so getCardViewAt
 * returns null for any page that is not currently built. Action taps go to the ActionInterface
 * given to the constructor.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import atpl.cc.collegeone.adapters.ActionsAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;

import com.bumptech.glide.Glide;
import com.college.one.cbs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Rebuilt by setUpActions on every bind, so each card's ActionsAdapter gets its own new list.
     */
    ArrayList<CollegeAction> actions = new ArrayList<>();
    private List<ExtraDataStudent> mData;
    private List<CardView> mViews;
    private float mBaseElevation;
    private ActionInterface actionInterface;

    public CardPagerAdapter(ActionInterface actionInterface) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.actionInterface = actionInterface;
    }

    public void addCardItem(ExtraDataStudent item) {
        // Adds a null view slot with each item so mViews.set in instantiateItem always has a
        // position to fill.
        mViews.add(null);
        mData.add(item);
    }

    /**
     * Replaces the data and gives every position an empty mViews slot for instantiateItem.
     */
    public void setList(List<ExtraDataStudent> item) {
        this.mData = item;
        mViews = new ArrayList<>(Collections.nCopies(item.size(), (CardView) null));
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough here.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);

        // The view is added to the container before binding, because the pager expects
        // instantiateItem to attach the page.
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // The base elevation is read from the first card built and then kept. If that card reports
        // 0, it is read again from the next card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Maximum elevation is the base times MAX_ELEVATION_FACTOR; for example, a base of 2 gives
        // 16.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt no longer hands out a view the pager has removed.
        mViews.set(position, null);
    }

    private void bind(ExtraDataStudent item, View view) {
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        TextView name_student = view.findViewById(R.id.titleTextView);
        TextView gradeValue = view.findViewById(R.id.grade_value);
        TextView group_value = view.findViewById(R.id.group_value);
        CircleImageView profile_image = view.findViewById(R.id.profile_image);
        RecyclerView actionsRecyclerView = view.findViewById(R.id.actions);


        setUpActions(view.getContext());
        // A vertical grid of three columns with reverseLayout set to true, so rows fill from the
        // bottom.
        actionsRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, true));
        actionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ActionsAdapter actionsAdapter = new ActionsAdapter(actions, actionInterface);
        actionsRecyclerView.setAdapter(actionsAdapter);

        contentTextView.setText(item.getTitleForStudent());
        name_student.setText(item.getName());
        gradeValue.setText(item.getGrade());
        group_value.setText(item.getGroup());

        // The picture is loaded only when a non-empty URL exists; otherwise the image view keeps
        // whatever its layout sets.
        if (item.getPicture() != null && !item.getPicture().equals(""))
            Glide.with(view.getContext()).load(item.getPicture()).placeholder(R.drawable.anonimo).into(profile_image);

    }

    public List<ExtraDataStudent> getmData() {
        return mData;
    }

    public void setmData(List<ExtraDataStudent> mData) {
        this.mData = mData;
        // Mirrors setList: it replaces the data and resets mViews to one null slot per item.
        mViews = new ArrayList<>(Collections.nCopies(mData.size(), (CardView) null));
    }

    private void setUpActions(Context context) {

        // A fresh list is made each time so cards already built keep their own action list.
        actions = new ArrayList<>();

        actions.add(new CollegeAction(context.getResources().getString(R.string.gradebook), R.drawable.squestions));
        actions.add(new CollegeAction(context.getResources().getString(R.string.lms), R.drawable.rocket));
        actions.add(new CollegeAction(context.getResources().getString(R.string.attendance), R.drawable.tbooks));

    }

}
