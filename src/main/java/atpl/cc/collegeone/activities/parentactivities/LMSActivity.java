/*
 * Loads a school's LMS entries for one student and shows them as a list of subjects, with a header
 * for the chosen student and pickers for year and semester. The selected year, semester and
 * student are kept in fields that every request reads, and each request is sent only after the one
 * before it has filled those fields. When getUserType() returns 0, the signed-in user's own id is
 * used as the student and the student bar is hidden. Otherwise the first student of the returned
 * list is chosen, and the header arrow lets the user switch students. Tapping a subject opens
 * LMSContentActivity with that subject's entries.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapter.LmsAdapter;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.ClassesResponseV2;
import atpl.cc.collegeone.model.CollegeSubjet;
import atpl.cc.collegeone.model.LmsResponse;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.restClasses.LMSResponse;
import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import atpl.cc.collegeone.restClasses.StudentResponse;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.restClasses.YearModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.bumptech.glide.Glide;
import com.college.one.cbs.R;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists the LMS entries of the chosen student, grouped by subject, for a year and semester. The
 * loading chain is getYears, then getStudentsData or getSubjetData, then parseResponseSubjects,
 * then getLMSData, then fetchLMS. Each step starts only when the one before it succeeds.
 */
public class LMSActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, FullScreenDialog.OnStudentSelectedInterface, LmsAdapter.OnItemSelectedInterface {

    /**
     * Shown only when the loaded student list has more than one entry (see updateControlsWith), so
     * the picker can be opened only when there is a choice.
     */
    private ImageView arrowDownButton;

    private CircleImageView studentPicture;
    private TextView studentName;
    private RecyclerView lmsList;
    TextView semesterSpinner, yearSpinner;
    /**
     * Set either by the match in getYears or by the year picker; getSubjetData and fetchLMS do
     * nothing while it is null.
     */
    YearModel yearSelected;
    /**
     * Set by the active-semester match in getYears or by the semester picker; its id becomes
     * active_semester_id in the subjects request.
     */
    SemesterObject semesterSelected;
    /**
     * Passes the loaded student list to the dialog as a JSON string under KEY_STUDENTS; before
     * getStudentsData has filled studentResponse, a tap does nothing.
     */
    private void showStudentDialog() {
        if (studentResponse != null && studentResponse.getDataStudent() != null) {
            FullScreenDialog fullScreenDialog = new FullScreenDialog();
            Bundle bundle = new Bundle();
            String listStudent = new Gson().toJson(studentResponse.getDataStudent());
            bundle.putString(FullScreenDialog.KEY_STUDENTS, listStudent);
            fullScreenDialog.setArguments(bundle);
            fullScreenDialog.show(getSupportFragmentManager(), FullScreenDialog.TAG);
        }
    }

    private StudentResponse studentResponse;
    /**
     * Maps a subject id, as a string, to the LMS entries for that subject; rebuilt in getLMSData
     * and filled in fetchLMS.
     */
    private HashMap<String, LMSResponse> subjectsLMS;
    private ExtraDataStudent studentSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lms);
        studentPicture = findViewById(R.id.profile_image);
        studentName = findViewById(R.id.student_name);
        arrowDownButton = findViewById(R.id.arrow_down_button);
        semesterSpinner = findViewById(R.id.spinner_semester);
        yearSpinner = findViewById(R.id.year_spinner);

        // The dialog reports its choice back through onStudentSelected.
        arrowDownButton.setOnClickListener(view -> showStudentDialog());
        findViewById(R.id.arrow_bac).setOnClickListener(view -> onBackPressed());
        // Starts the loading chain; the years request runs asynchronously, so its callback reads
        // the views found below.
        fillParentInformation();
        lmsList = findViewById(R.id.lms_list);

        yearSpinner.setOnClickListener(view -> {
            // Choosing a year only updates the labels and resets the semester text; nothing is
            // reloaded until a semester is picked.
            showYears(years, new ActionInterface() {
                @Override
                public void OnActionSelected(Enums.ACCIONES action, Object... params) {
                    if (action == Enums.ACCIONES.SELECTED) {
                        yearSelected = (YearModel) params[0];
                        semesterSpinner.setText(getString(R.string.no_selection));
                        yearSpinner.setText(yearSelected.getTitle());
                    }
                }

                @Override
                public void OnErrorAction(GenericalError generalError) {

                }
            });
        });

        semesterSpinner.setOnClickListener(view -> {
            // The semesters come from the chosen year, so the picker stays closed until a year
            // exists.
            if (yearSelected != null) {
                showSemesters(yearSelected.getSemesters(), new ActionInterface() {
                    @Override
                    public void OnActionSelected(Enums.ACCIONES action, Object... params) {
                        if (action == Enums.ACCIONES.SELECTED) {
                            semesterSelected = (SemesterObject) params[0];
                            semesterSpinner.setText(semesterSelected.getTitle());
                            // Passing true shows the progress indicator, because no earlier step
                            // of the chain is holding it open here.
                            getSubjetData(true);
                        }
                    }

                    @Override
                    public void OnErrorAction(GenericalError generalError) {

                    }
                });
            }
        });
    }

    /**
     * Used only when getUserType() returns 0: the switchable student bar is hidden and the user's
     * own name is shown in a second label instead.
     */
    private void updateUIForStudent() {
        RelativeLayout studentBar = findViewById(R.id.student_bar);
        TextView nameInBar = findViewById(R.id.student_name);
        TextView ownName = findViewById(R.id.student_name2);
        nameInBar.setVisibility(View.GONE);
        ownName.setVisibility(View.VISIBLE);
        studentBar.setVisibility(View.GONE);

        ownName.setText(getSavedUser().getUser().getFull_name());
    }

    private void fillParentInformation() {
        // Called first so the progress indicator is shown at once; studentSelected is set below,
        // before the years response arrives.
        getYears();
        if (getUserType() == 0) {
            studentSelected = new ExtraDataStudent();
            if (getSavedUser() != null && getSavedUser().getUser() != null && getSavedUser().getUser().getId() != null) {
                try {
                    // The id is copied into all three id fields because later requests read
                    // different ones: getSubjetData sends getUser_id() and fetchLMS sends
                    // getStudent_id(). A missing or non-numeric id closes the screen.
                    int studentId = Integer.parseInt(getSavedUser().getUser().getId());
                    studentSelected.setStudent_id(studentId);
                    studentSelected.setId(studentId);
                    studentSelected.setUser_id(studentId);
                } catch (Exception ex) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    public void getStudentsData() {
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object objectResult) {
                studentResponse = (StudentResponse) objectResult;
                // The first student of a non-empty list is chosen automatically; an empty or
                // missing list ends the chain with a message and no LMS load.
                if (studentResponse != null && studentResponse.getDataStudent() != null && studentResponse.getDataStudent().size() > 0) {
                    fillStudentsInBar();
                } else {
                    hideProgress();
                    AppUtils.Show_Information(LMSActivity.this, getString(R.string.no_data_available), getString(R.string.name_school), R.drawable.error);
                }
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                AppUtils.showGenericMessge(LMSActivity.this, genericalError);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        params.put("school_year_id", getSavedUser().getUser().getSchool_year_id());
        netHelper.getRequestWithParams(StudentResponse.class, CollegeOneAuth.GETSTUDENTS, params, getCommonHeaders());
    }

    /**
     * Only the subjects that matched at least one LMS entry, in the order of subjects; this is the
     * list the adapter shows.
     */
    private ArrayList<SubjectClass> subjectClasses;

    /**
     * Sends the student's user id by its student_id field and the selected year; the response
     * holds entries for all subjects at once, so they are split here.
     */
    public void fetchLMS(SubjectClass subjectShowed) {
        if (yearSelected == null || studentSelected == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        params.put("school_year_id", yearSelected.getId() + "");
        params.put("student_user_id", studentSelected.getStudent_id() + "");

        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object objectResult) {
                LmsResponse response = (LmsResponse) objectResult;

                if (response != null && response.getSuccess() != null && response.getSuccess()) {
                    // Group the LMS entries by subject title; only subjects with entries are listed
                    for (SubjectClass subject : subjects) {
                        LMSResponse lmsSubject = new LMSResponse();
                        ArrayList<LMSObject> lmsObjects = new ArrayList<>();
                        for (LMSObject lmsObject : response.getData()) {
                            if (subject.getTitle() != null && subject.getTitle().equals(lmsObject.getSubject())) {
                                lmsObjects.add(lmsObject);
                            }
                        }
                        lmsSubject.setData(lmsObjects);
                        if (lmsSubject.getData().size() > 0) {
                            subjectClasses.add(subject);
                            subjectsLMS.put(subject.getId(), lmsSubject);
                        }
                    }

                    // A new adapter is built on each load, so earlier results are replaced rather
                    // than added to.
                    LmsAdapter adapter = new LmsAdapter(LMSActivity.this, subjectClasses, subjectsLMS);
                    adapter.setOnItemSelected(LMSActivity.this);
                    lmsList.setLayoutManager(new LinearLayoutManager(LMSActivity.this, LinearLayoutManager.VERTICAL, false));
                    lmsList.setAdapter(adapter);
                }
                // Runs whether or not the response reported success; a failed response leaves the
                // list empty without a message.
                hideProgress();
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
            }
        });
        netHelper.getRequestWithParams(LmsResponse.class, CollegeOneAuth.GETLMS, params, getCommonHeaders());
    }

    /**
     * The full list of school years from the server; the year picker reads it, so the picker has
     * nothing to show until this request has returned.
     */
    private YearModel[] years;

    public void getYears() {
        showProgress();

        NetHelper netHelper = new NetHelper(LMSActivity.this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object objectResult) {
                years = (YearModel[]) objectResult;
                if (years != null) {
                    for (YearModel yearModel : years) {
                        // The year is matched by comparing the user's saved school_year_id string
                        // with the year id turned to a string, e.g. a saved "12" matches a year
                        // with id 12.
                        if (getSavedUser().getUser().getSchool_year_id().equals(yearModel.getId()+"")) {
                            yearSelected = yearModel;
                            yearSpinner.setText(yearSelected.getTitle());
                            break;
                        }
                    }
                    if (yearSelected != null && yearSelected.getSemesters() != null) {
                        for (SemesterObject semesterObject : yearSelected.getSemesters()) {
                            // A semester is chosen only if it belongs to the user's saved school
                            // year and its active flag is 1; the first such semester wins.
                            if (getSavedUser().getUser().getSchool_year_id().equals(semesterObject.getSchool_year_id()+"") && semesterObject.getActive() == 1) {
                                semesterSelected = semesterObject;
                                semesterSpinner.setText(semesterSelected.getTitle());
                                break;
                            }
                        }
                    }
                    // Without both a year and a semester the chain stops here and the user must
                    // pick them by hand, which then loads subjects through the semester picker.
                    if (yearSelected != null && semesterSelected != null) {
                        if (getUserType() == 0) {
                            updateUIForStudent();
                            // False because the progress shown at the start of getYears is still
                            // open and is closed later in the chain.
                            getSubjetData(false);
                        } else {
                            getStudentsData();
                        }

                    } else {
                        hideProgress();
                    }
                } else {
                    hideProgress();
                }
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                AppUtils.showGenericMessge(LMSActivity.this, genericalError);
            }
        });
        // The response is parsed straight into an array of YearModel; no query parameters are
        // sent.
        netHelper.getRequestWithParams(YearModel[].class, CollegeOneAuth.GETYEARS, new HashMap<>(), getCommonHeaders());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The subjects of the chosen student for the chosen year and semester, rebuilt by
     * parseResponseSubjects on each load.
     */
    private ArrayList<SubjectClass> subjects = new ArrayList<>();

    private void fillStudentsInBar() {
        // The first student is taken as the default; the user can switch through the header
        // dialog.
        studentSelected = studentResponse.getDataStudent().get(0);
        updateControlsWith(studentSelected);
        getSubjetData(false);
    }

    /**
     * The response is requested as a raw string and parsed by hand, so an empty "data" array can
     * be told apart from a list of subjects.
     */
    final void getSubjetData(boolean showDialog) {
        // Any missing selection ends the chain and closes a progress indicator that an earlier
        // step may have opened.
        if (studentSelected == null || yearSelected == null || semesterSelected == null) {
            hideProgress();
            return;
        }
        if (showDialog) {
            showProgress();
        }

        NetHelper netHelper = new NetHelper(LMSActivity.this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object objectResult) {
                String result = (String) objectResult;
                ClassesResponseV2 classesResponseV2 = new ClassesResponseV2();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        classesResponseV2.setSuccess(jsonObject.getBoolean("success"));
                        classesResponseV2.setMessage(jsonObject.getString("message"));
                        String dataJson = jsonObject.get("data").toString();
                        // An empty array means there are no subjects
                        if ("[]".equals(dataJson)) {
                            classesResponseV2.setData(null);
                        } else {
                            classesResponseV2.setData(new Gson().fromJson(dataJson, CollegeSubjet[].class));
                        }
                    } catch (Exception e) {
                    }

                }
                parseResponseSubjects(classesResponseV2);
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                AppUtils.showGenericMessge(LMSActivity.this, genericalError);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        // The student is sent by user_id, and school_year_id is the selected year.
        params.put("student_id", studentSelected.getUser_id()+"");
        params.put("school_year_id", yearSelected.getId() + "");
        params.put("active_semester_id", getSemesterSelected());
        netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETCLASSESFORSTUDENT_V2, params, getCommonHeaders());
    }

    /**
     * Returns the semester id as a string, e.g. 3 gives "3", and "0" when nothing is chosen;
     * getSubjetData has already returned when the semester is null, so the "0" branch is not
     * reached from there.
     */
    private String getSemesterSelected() {
        if (semesterSelected != null) {
            return semesterSelected.getId()+"";
        }
        return "0";
    }

    /**
     * Rebuilds subjects from the response. On failure or an empty list it stays empty, LMS is not
     * fetched, and the list is emptied.
     */
    private void parseResponseSubjects(ClassesResponseV2 classesResponse) {
        try {
            // Closes the indicator opened earlier in the chain; fetchLMS does not open it again.
            hideProgress();

            subjects = new ArrayList<>();
            if (classesResponse == null || classesResponse.getSuccess() == null || !classesResponse.getSuccess() || classesResponse.getData() == null || classesResponse.getData().length == 0) {

                subjects = new ArrayList<>();
                // Clearing the adapter removes the previous student's or semester's entries, so an
                // empty result is not shown as stale data.
                lmsList.setAdapter(null);
                return;
            } else {
                subjects = new ArrayList<>();

                for (CollegeSubjet subjectResume : classesResponse.getData()) {
                     SubjectClass subjectClass = new SubjectClass();
                     // Subject ids are stored as strings; fetchLMS uses them as the map keys for
                     // subjectsLMS.
                     subjectClass.setId(subjectResume.getId()+"");
                     subjectClass.setTitle(subjectResume.getTitle());
                    subjects.add(subjectClass);
                }
            }
            if (!subjects.isEmpty()) {
                getLMSData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both result holders and clears the list before the new request, so the entries from
     * fetchLMS are not merged with those of an earlier load.
     */
    private void getLMSData() {
        subjectClasses = new ArrayList<>();
        subjectsLMS = new HashMap<>();
        lmsList.setAdapter(null);
        fetchLMS(null);
    }

    /**
     * Reads studentResponse, so it is only called on the path where the student list was loaded;
     * the picture is loaded only for a non-empty URL.
     */
    private void updateControlsWith(ExtraDataStudent extraDataStudent) {
        if (extraDataStudent != null && extraDataStudent.getPicture() != null && !extraDataStudent.getPicture().equals("")) {
            Glide.with(this).load(extraDataStudent.getPicture()).into(studentPicture);
        }
        if (extraDataStudent != null) {
            studentName.setText(extraDataStudent.getName());
        }
        if (studentResponse.getDataStudent().size() > 1) {
            arrowDownButton.setVisibility(View.VISIBLE);
        } else {
            arrowDownButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStudentSelected(ExtraDataStudent extraDataStudent) {
        // Students are matched by student_id, and null ids never match. A match clears the LMS
        // list, updates the header and loads the new student's subjects.
        for (ExtraDataStudent student : studentResponse.getDataStudent()) {
            // Match by id rather than object identity, because the dialog gets its students as a
            // JSON copy and returns a different object.
            if (extraDataStudent.getStudent_id() != null && student.getStudent_id() != null && extraDataStudent.getStudent_id().equals(student.getStudent_id())) {
                studentSelected = student;
                // The old list is cleared first so the previous student's entries are not visible
                // while the new subjects load.
                lmsList.setAdapter(null);
                updateControlsWith(studentSelected);
                getSubjetData(true);
                break;
            }
        }
    }

    @Override
    public void OnItemSelected(LMSResponse lmsObject) {
        // The subject's entries travel as an intent extra, and LMSContentActivity reads them back
        // with getSerializableExtra.
        Intent intent = new Intent(this, LMSContentActivity.class);
        intent.putExtra(LMSContentActivity.KEY_ACTIVITY, lmsObject);
        startActivity(intent);
    }
}
