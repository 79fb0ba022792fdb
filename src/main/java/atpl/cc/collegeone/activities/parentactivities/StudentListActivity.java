/*
 * Loads the students for the saved user's school and school year from the GETSTUDENTS endpoint and
 * shows each one as a card in a ViewPager. getStudentsData starts the request from onCreate. Its
 * callback stores the response in a field, and fillupPager reads that field to build the cards.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapter.CardPagerAdapter;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.StudentResponse;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;

import java.util.HashMap;

public class StudentListActivity extends BaseActivity implements View.OnClickListener {

    private StudentResponse studentResponse;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        mViewPager = findViewById(R.id.viewPager);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());
        TextView titleText = findViewById(R.id.title_label);
        titleText.setText(R.string.students);
        getStudentsData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack || v.getId() == R.id.ivHome) {
            finish();
        }
    }


    public void getStudentsData() {
        showProgress();

        NetHelper netHelper = new NetHelper(this);

        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                studentResponse = (StudentResponse) result;
                // A null response, a null student list or an empty one shows a no-data notice, and
                // the pager is left without an adapter.
                if (studentResponse != null && studentResponse.getDataStudent() != null &&
                        studentResponse.getDataStudent().size() > 0) {
                    fillupPager();
                } else {
                    AppUtils.Show_Information(StudentListActivity.this,
                            getString(R.string.no_data_available),
                            getString(R.string.name_school),
                            R.drawable.error);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(StudentListActivity.this, error);
            }
        });

        // Both query values come from the saved user, so a saved user with a user object is
        // required here.
        HashMap<String, String> minorListparams = new HashMap<>();
        minorListparams.put("school_id", getSavedUser().getUser().getSchool_id());
        minorListparams.put("school_year_id", getSavedUser().getUser().getSchool_year_id());

        netHelper.getRequestWithParams(StudentResponse.class,
                CollegeOneAuth.GETSTUDENTS,
                minorListparams,
                getCommonHeaders());

    }

    private void fillupPager() {
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(null);
        for (ExtraDataStudent student : studentResponse.getDataStudent()) {
            cardPagerAdapter.addCardItem(student);
        }
        // The adapter is attached only after every card has been added, so the pager sees the
        // complete set on its first layout.
        mViewPager.setAdapter(cardPagerAdapter);
    }
}
