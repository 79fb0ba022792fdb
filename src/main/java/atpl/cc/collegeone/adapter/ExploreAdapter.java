/*
 * Builds the explore menu, one item per page, each showing an icon and a title. getItem returns
 * the page itself and getItemId uses the page's own id. Icons come either from a local drawable or
 * from a remote URL loaded by Glide.
 */
package atpl.cc.collegeone.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.PageExplore;

import com.bumptech.glide.Glide;
import com.college.one.cbs.R;

import java.util.ArrayList;

public class ExploreAdapter extends BaseAdapter {


    ArrayList<PageExplore> pageExplores;

    public ExploreAdapter(ArrayList<PageExplore> pageExplores) {
        this.pageExplores = pageExplores;
    }

    @Override
    public int getCount() {
        return pageExplores.size();
    }

    @Override
    public PageExplore getItem(int position) {
        return pageExplores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the page data rather than the position.
        return pageExplores.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent but not attached, so the layout's parameters apply and the
        // adapter view attaches the item itself.
        View menuItemView = inflater.inflate(R.layout.explore_item_menu, parent, false);


        ImageView menuIcon = menuItemView.findViewById(R.id.icon);



        PageExplore currentItem = getItem(position);
        // The notification page uses its local drawable, tinted opaque white. Other pages load
        // their remote icon only when it is non-empty; otherwise the icon view is left as the
        // layout sets it.
        if (currentItem.getLocalIcon()==R.drawable.icon_notificacion){
            Glide.with(parent.getContext()).load(currentItem.getLocalIcon()).into(menuIcon);
            menuIcon.setColorFilter(Color.argb(255, 255, 255, 255));
        }else if (currentItem.getIcon()!=null&&!currentItem.getIcon().equals(""))
            Glide.with(parent.getContext()).load(currentItem.getIcon()).into(menuIcon);


        TextView menuTitle = menuItemView.findViewById(R.id.title);


        menuTitle.setText(currentItem.getTitle());


        return menuItemView;
    }
}
