/*
 * Shows a full-screen dialog with one card per student from a JSON student list and reports which
 * student and card action the user picked. newInstance stores the JSON as an argument under TAG,
 * onAttach parses it into studentResponse, and fillupPager adds each student to a CardPagerAdapter
 * in list order. When a card reports a selection, the chosen CollegeAction and the student on the
 * pager's current page are sent to the host as STUDENT_CARD_SELECTED, and the dialog closes. The
 * close button only closes the dialog.
 */
package atpl.cc.collegeone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import atpl.cc.collegeone.adapter.CardPagerAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.StudentResponse;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;
import com.google.gson.Gson;

public class StudentFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = StudentFragment.class.getSimpleName();

    private ViewPager mViewPager;
    private CardPagerAdapter cardPagerAdapter;

    private ActionInterface actionInterface;
    private StudentResponse studentResponse;


    /**
     * The dialog must be created here, because onAttach reads the JSON from the arguments under
     * the key TAG.
     */
    public static StudentFragment newInstance(String listResponse) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG, listResponse);
        StudentFragment fragment = new StudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActionInterface, and the parsed list must be ready before
        // onViewCreated fills the pager.
        actionInterface = (ActionInterface)  context;
        studentResponse = new Gson().fromJson((String) getArguments().get(TAG),StudentResponse.class);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen style in onCreate, before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogFlat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.student_fragment, container, false);
        ImageButton closeBTN = v.findViewById(R.id.fullscreen_dialog_close);
        mViewPager = v.findViewById(R.id.viewPager);
        closeBTN.setOnClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillupPager();
    }

    private void fillupPager() {
        cardPagerAdapter = new CardPagerAdapter(new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES action, Object... data) {
                if (action == Enums.ACCIONES.SELECTED) {

                    if (actionInterface != null && cardPagerAdapter!=null) {
                        CollegeAction collegeAction = (CollegeAction) data[0];
                        // The student is taken from the page being shown, not from the card's
                        // event data: it is the adapter entry whose index equals the pager's
                        // current item.
                        ExtraDataStudent studentSelected = cardPagerAdapter.getmData().get(mViewPager.getCurrentItem());
                        actionInterface.OnActionSelected(Enums.ACCIONES.STUDENT_CARD_SELECTED,collegeAction, studentSelected);
                        // The dialog is dismissed only after the host has been told.
                        StudentFragment.this.dismiss();
                    }
                }
            }

            @Override
            public void OnErrorAction(GenericalError genericalError) {

            }
        });
        // Cards are added in list order, so page indexes line up with the positions in
        // getDataStudent.
        for (ExtraDataStudent s : studentResponse.getDataStudent()) {
            cardPagerAdapter.addCardItem(s);
        }
        mViewPager.setAdapter(cardPagerAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fullscreen_dialog_close) {
            StudentFragment.this.dismiss();
        }

    }
}
