/*
 * Feeds a ViewPager one page per image resource passed to the constructor. Every page shows its
 * own image with the same welcome text and school name.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.college.one.cbs.R;

public class SlidingImage_Adapter extends PagerAdapter {

	/**
	 * The default array is replaced in the constructor, so the page count comes from the array
	 * passed in.
	 */
	private int[] IMAGES = { R.drawable.logowithtext, R.drawable.logowithtext, R.drawable.logowithtext };

	private LayoutInflater inflater;
	private Context context;
	private String welcomeText, nameSchool;

	public SlidingImage_Adapter(Context context, int[] IMG, String welcomeText, String nameSchool)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.IMAGES = IMG;
		this.welcomeText = welcomeText;
		this.nameSchool = nameSchool;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		return IMAGES.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position)
	{
		// The page is inflated without being attached and then added to the container below, and
		// the returned view is the key that isViewFromObject and destroyItem receive.
		View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
		ImageView imageView = imageLayout.findViewById(R.id.imageforview);
		TextView tvWelcome = imageLayout.findViewById(R.id.tvWelcome);
		TextView tvSchoolName = imageLayout.findViewById(R.id.tvSchoolName);

		imageView.setImageResource(IMAGES[position]);

		tvWelcome.setText(welcomeText);
		tvSchoolName.setText(nameSchool);

		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// A page matches its key only when they are the same view, since instantiateItem returns
		// the page view as the key.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// No state is saved and restoreState does nothing, so the pages are rebuilt from the
		// constructor's values.
		return null;
	}

}
