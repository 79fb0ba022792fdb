/*
 * Bottom sheet dialog whose content is the dialog_modal layout, inflated in setupDialog and set on
 * the dialog. Its behavior callback dismisses the fragment when the sheet reaches the hidden state
 * and ignores every other state and each slide offset.
 */
package atpl.cc.collegeone.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.college.one.cbs.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void setupDialog(final Dialog dialog, final int style) {
		// Inflated without a parent, so the layout's root layout parameters are not applied.
		View contentView = View.inflate(getContext(), R.layout.dialog_modal, null);
		dialog.setContentView(contentView);
	}

	private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

		@SuppressWarnings("ConstantConditions")
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			switch (newState) {
				case BottomSheetBehavior.STATE_COLLAPSED:
					break;
				case BottomSheetBehavior.STATE_EXPANDED: {
				}
				break;
				case BottomSheetBehavior.STATE_DRAGGING:
					break;
				case BottomSheetBehavior.STATE_SETTLING:
					break;
				case BottomSheetBehavior.STATE_HIDDEN:
					// Reaching the hidden state dismisses the fragment along with its dialog.
					dismiss();
					break;
				default:
					break;
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
		}
	};
}
