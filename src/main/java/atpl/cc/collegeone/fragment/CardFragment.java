/*
 * Card page that inflates a CardView and raises its maximum elevation to the current elevation
 * times CardAdapter.MAX_ELEVATION_FACTOR; getCardView returns the card, which is null until
 * onCreateView has run.
 */
package atpl.cc.collegeone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import atpl.cc.collegeone.adapter.CardAdapter;
import com.college.one.cbs.R;

public class CardFragment extends Fragment {

	private CardView mCardView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_adapter, container, false);
		mCardView = view.findViewById(R.id.cardView);
		mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
		return view;
	}

	public CardView getCardView() {
		return mCardView;
	}
}
