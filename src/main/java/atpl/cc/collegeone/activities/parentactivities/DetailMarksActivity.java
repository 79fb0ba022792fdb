/*
 * Shows the marks for one subject of a school year and semester, for the student named in the
 * intent or for the signed-in user. onCreate hides the profile image and arrow, then getMarks
 * reads the intent extras, fills the name label and sends a request whose MarkForClass array
 * result either fills the list or shows the no-results label.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.college.one.cbs.R;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapter.SameSizeAdapter;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.MarkForClass;
import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.restClasses.YearModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.NetHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DetailMarksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_marks);
        CircleImageView img = this.findViewById(R.id.profile_image);
        findViewById(R.id.arrow_down_button).setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        getMarks();
        findViewById(R.id.arrow_bac).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Shows the progress indicator, which each callback hides again, then issues one GET request.
     * The subject, year and semester extras must be present because their ids are read unguarded
     * when the parameters are built; the student extra is optional.
     */
    private void getMarks() {
        showProgress();
        SubjectClass subjectClass = (SubjectClass) getIntent().getSerializableExtra("subject_id");
        YearModel yearModel = (YearModel) getIntent().getSerializableExtra("school_year_id");
        SemesterObject semesterObject = (SemesterObject) getIntent().getSerializableExtra("semester_id");
        ExtraDataStudent extraDataStudent = (ExtraDataStudent) getIntent().getSerializableExtra("student_id");
        TextView name = findViewById(R.id.student_name);

        TextView no_results = findViewById(R.id.no_results);
        if (extraDataStudent != null) {
            name.setText(extraDataStudent.getName());
        }
        // For user type 0 the signed-in user's own full name goes in the second label and the
        // first label is hidden, whatever the student extra held.
        if (getUserType() == 0) {
            name = findViewById(R.id.student_name2);
            name.setText(getSavedUser().getUser().getFull_name());
            name.setVisibility(View.VISIBLE);
            findViewById(R.id.student_name).setVisibility(View.GONE);
        }


        NetHelper netHelper = new NetHelper(this);

        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                ListView list = findViewById(R.id.marks_list);
                // The cast matches the MarkForClass[].class passed to getRequestWithParams below.
                MarkForClass[] gradeArray = (MarkForClass[]) object;
                hideProgress();
                if (gradeArray != null && gradeArray.length > 0) {
                    no_results.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    list.setAdapter(new SameSizeAdapter(new ArrayList<>(Arrays.asList(gradeArray)), DetailMarksActivity.this));
                } else {
                    // A null or empty result shows the no-results label and gives the list an
                    // empty adapter, so it holds no rows.
                    no_results.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    list.setAdapter(new SameSizeAdapter(new ArrayList<>(), DetailMarksActivity.this));
                }
            }

            @Override
            public void OnError(GenericalError error) {
                // On failure the progress is hidden and the error is shown through
                // AppUtils.showGenericMessge; the list is left as it was.
                hideProgress();
                AppUtils.showGenericMessge(DetailMarksActivity.this, error);
            }
        });

        HashMap<String, Object> params = new HashMap<>();
        // Concatenating with an empty string sends whatever getId returns in its text form.
        params.put("school_year_id", "" + yearModel.getId());
        // user_id is sent only when a student extra was given; otherwise the request goes out
        // without it.
        if (extraDataStudent != null) params.put("user_id", "" + extraDataStudent.getStudent_id());
        params.put("semester_id", "" + semesterObject.getId());
        params.put("subject_id", subjectClass.getId());

        params.put("school_id", getSavedUser().getUser().getSchool_id());

        netHelper.getRequestWithParams(MarkForClass[].class, CollegeOneAuth.GETMARKSFORCLASS, params, getCommonHeaders());
    }

}
