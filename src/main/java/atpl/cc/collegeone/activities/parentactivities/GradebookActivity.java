/*
 * Shows a gradebook screen. It loads the school years, picks the saved user's year and that year's
 * active semester, and then lists one student's subjects with their averages and an overall GPA on
 * a rating bar. Parent accounts first fetch their students and can switch between them through a
 * full-screen dialog, while student accounts use their own saved id. getSubjetData fetches the
 * subjects, then fillSubjectData chains a marks request and an average request per subject and
 * counts completions in gpaCounter until updateRatingBar can run. Year and semester choices reset
 * the list and the rating, and tapping a row opens the detail marks screen.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapters.GradeBookClassAdapter;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.ClassesResponseV2;
import atpl.cc.collegeone.model.CollegeSubjet;
import atpl.cc.collegeone.restClasses.ClassAverage;
import atpl.cc.collegeone.restClasses.ClassesResponse;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.MarkForClass;
import atpl.cc.collegeone.restClasses.MarkForClassResponse;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements ActionInterface so the adapter created in onCreate can send row taps here, and
 * OnStudentSelectedInterface so the student dialog can report the chosen student.
 */
public class GradebookActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,
        FullScreenDialog.OnStudentSelectedInterface, ActionInterface {


    private ImageView arrowDownButton;
    private RelativeLayout loading_spinner;
    private RatingBar ratingBar;
    private TextView rateText;
    /**
     * The year and semester pickers are plain TextViews; their click handlers open selection lists
     * and show the chosen title.
     */
    TextView semesterSpinner;
    TextView yearSpinner;
    private CircleImageView studentPicture;
    private TextView studentName;
    GradeBookClassAdapter gradeBookClassAdapter;
    private RecyclerView class_list;
    private StudentResponse studentResponse;
    SemesterObject semesterSelected;
    /**
     * School years from the last getYears answer; null until it arrives, and this is what the year
     * picker offers.
     */
    private YearModel[] years;
    YearModel yearSelected;
    private ExtraDataStudent studentSelected;
    private ClassesResponse classesResponse;
    /**
     * Subjects of the current selection. A new list replaces it on every selection change, and it
     * becomes null when the server returns none; the identity of this list tells which batch of
     * answers is current.
     */
    ArrayList<SubjectClass> subjects = new ArrayList<>();
    /**
     * Completed per-subject requests in the running batch; when it equals subjects.size() the
     * rating is computed, and updateRatingBar then sets it back to 0.
     */
    private int gpaCounter = 0;
    /**
     * GPA scale, read once in onCreate: 1 is linear over 4, 2 is the tiered scale in
     * updateRatingBar, and any other value leaves the rating unchanged.
     */
    private int gpaType;
    /**
     * Failed requests in the running batch; any non-zero value makes the rating 0.00, and it is
     * reset together with gpaCounter.
     */
    private int errorCounter = 0;
    /**
     * Lets onItemSelected ignore the first selection event it receives.
     */
    private boolean firstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradebook);
        semesterSpinner = findViewById(R.id.semester_spinner);
        yearSpinner = findViewById(R.id.year_spinner);
        studentPicture = findViewById(R.id.profile_image);
        studentName = findViewById(R.id.student_name);
        arrowDownButton = findViewById(R.id.arrow_down_button);
        class_list = findViewById(R.id.class_list);
        loading_spinner = findViewById(R.id.loading_spinner);
        ratingBar = findViewById(R.id.rate_bar);
        rateText = findViewById(R.id.rate_text);
        // Read before any request so updateRatingBar already knows the scale.
        gpaType = getGpaType();
        // The adapter starts empty and reports row taps to this activity's OnActionSelected.
        gradeBookClassAdapter = new GradeBookClassAdapter(new ArrayList<>(), this);
        class_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        class_list.setItemAnimator(new DefaultItemAnimator());
        class_list.setAdapter(gradeBookClassAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(class_list.getContext(), DividerItemDecoration.VERTICAL);
        class_list.addItemDecoration(dividerItemDecoration);
        arrowDownButton.setOnClickListener(v -> showStudentDialog());
        findViewById(R.id.arrow_bac).setOnClickListener(v -> onBackPressed());
        // Choosing a year only resets state: the semester becomes unselected and the list and
        // rating are cleared, and no subjects are fetched until a semester is chosen.
        yearSpinner.setOnClickListener(v -> showYears(years, new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES accion, Object... obj) {
                if (accion == Enums.ACCIONES.SELECTED) {
                    yearSelected = (YearModel) obj[0];
                    semesterSpinner.setText(getString(R.string.no_selection));
                    semesterSelected = null;
                    subjects = new ArrayList<>();
                    gradeBookClassAdapter.clear();
                    clearRatingBar();
                    yearSpinner.setText(yearSelected.getTitle());
                }
            }

            @Override
            public void OnErrorAction(GenericalError error) {

            }
        }));

        // Ignored while no year is chosen, because the semesters come from the selected year.
        semesterSpinner.setOnClickListener(v -> {
            if (yearSelected != null) {
                showSemesters(yearSelected.getSemesters(), new ActionInterface() {
                    @Override
                    public void OnActionSelected(Enums.ACCIONES accion, Object... obj) {
                        if (accion == Enums.ACCIONES.SELECTED) {
                            semesterSelected = (SemesterObject) obj[0];
                            semesterSpinner.setText(semesterSelected.getTitle());
                            gradeBookClassAdapter.clear();
                            subjects = new ArrayList<>();
                            clearRatingBar();
                            // Passing true shows the progress indicator here, since nothing else
                            // has shown it for this fetch.
                            getSubjetData(true);
                        }
                    }

                    @Override
                    public void OnErrorAction(GenericalError error) {

                    }
                });

            }

        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so years and the default selection are reloaded each time the
        // screen comes back to the front.
        fillParentInformation();
    }

    /**
     * Does nothing until the students list has loaded. The list goes to the dialog as a JSON
     * string under KEY_STUDENTS, and the choice comes back through onStudentSelected.
     */
    private void showStudentDialog() {
        FullScreenDialog dialogFragment;
        Bundle bundle;
        if (studentResponse != null && studentResponse.getDataStudent() != null) {
            dialogFragment = new FullScreenDialog();
            bundle = new Bundle();
            String  json  = new Gson().toJson(studentResponse.getDataStudent());
            bundle.putString(FullScreenDialog.KEY_STUDENTS, json);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), FullScreenDialog.TAG);
        }
    }


    private void fillParentInformation() {
        // getSubjetData returns early while studentSelected is null, so for a student user the
        // record built below must exist by the time the years answer leads there.
        getYears();
        // 0: student user
        if (getUserType() == 0) {
            // A student's own id is used as both student_id and user_id, which the marks and
            // average requests read separately.
            studentSelected = new ExtraDataStudent();
            int student_id;
            if (getSavedUser() != null && getSavedUser().getUser() != null && getSavedUser().getUser().getId() != null) {
                try {
                    student_id = Integer.parseInt(getSavedUser().getUser().getId());
                    studentSelected.setStudent_id(student_id);
                    studentSelected.setUser_id(student_id);
                } catch (Exception e) {
                    // An id that does not parse as an integer closes the screen, the same as a
                    // missing one.
                    finish();
                }

            } else {
                finish();
            }
        }
    }

    /**
     * Loads all school years and picks the one whose id matches the saved user's school_year_id.
     * Within that year it picks the first semester with the same year id and active == 1. If both
     * are found, a parent (type 1) goes on to load students and any other type goes straight to
     * subjects; otherwise the progress indicator is hidden and the pickers stay as they are.
     */
    public void getYears() {
        showProgress();
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                years = (YearModel[]) result;
                if (years != null) {
                    for (YearModel year : years) {
                        // Ids are compared as strings, so year 7 matches a saved school_year_id of
                        // "7" but not "07".
                        if (getSavedUser().getUser().getSchool_year_id().equals(year.getId() + "")) {
                            yearSelected = year;
                            yearSpinner.setText(yearSelected.getTitle());
                            break;
                        }
                    }
                    if (yearSelected != null && yearSelected.getSemesters() != null) {
                        for (SemesterObject semester : yearSelected.getSemesters()) {
                            if (getSavedUser().getUser().getSchool_year_id().equals(semester.getSchool_year_id() + "") &&
                                    semester.getActive() == 1) {
                                semesterSelected = semester;
                                semesterSpinner.setText(semesterSelected.getTitle());
                                break;
                            }
                        }
                    }
                    if (yearSelected != null && semesterSelected != null) {
                        // 1: parent user
                        if (getUserType() == 1) {
                            getStudentsData();
                        } else {
                            updateUIForStudent();
                            // false keeps the indicator that this method's showProgress already
                            // shows instead of showing it again.
                            getSubjetData(false);
                        }
                    } else {
                        hideProgress();
                    }


                } else {
                    hideProgress();
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(GradebookActivity.this, error);
            }
        });
        // Sent with an empty parameter map, so only the common headers go with it.
        netHelper.getRequestWithParams(YearModel[].class, CollegeOneAuth.GETYEARS, new HashMap<>(), getCommonHeaders());
    }

    /**
     * Oculta los controles de la UI  no necesarios cuando el usuario es un estudiante
     */
    private void updateUIForStudent() {
        RelativeLayout studentBar = findViewById(R.id.student_bar);
        TextView studentName = findViewById(R.id.student_name);
        TextView studentName2 = findViewById(R.id.student_name2);
        studentName.setVisibility(View.GONE);
        studentName2.setVisibility(View.VISIBLE);
        studentBar.setVisibility(View.GONE);
        // Uses the saved user's full name, because no students list is loaded for a student
        // account.
        studentName2.setText(getSavedUser().getUser().getFull_name());
    }

    /**
     * Requests the classes of the selected student and year as a raw string and converts it by
     * hand. showSpinner decides whether the indicator is shown here and also whether it is hidden
     * on an early return.
     */
    final void getSubjetData(boolean showSpinner) {
        // With no year or no student, no request is made.
        if (yearSelected == null || studentSelected == null) {
            if (showSpinner) {
                hideProgress();
            }
            return;
        }
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                String json = (String) result;
                ClassesResponseV2 classesResponseV2 = new ClassesResponseV2();
                if (json != null) {
                    try {
                        // A parse failure is swallowed and leaves success null or the data unset,
                        // which parseResponseSubjects then treats the same as an empty result.
                        JSONObject reader = new JSONObject(json);
                        classesResponseV2.setSuccess(reader.getBoolean("success"));
                        classesResponseV2.setMessage(reader.getString("message"));
                        String data = reader.get("data").toString();
                        // An empty array is stored as null data so it takes the empty path; for
                        // example, a data value of [] ends with no subjects listed.
                        if ("[]".equals(data)) {
                            classesResponseV2.setData(null);
                        } else {
                            classesResponseV2.setData(new Gson().fromJson(data, CollegeSubjet[].class));

                        }

                    } catch (Exception ex) {
                    }
                }
                parseResponseSubjects(classesResponseV2);
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(GradebookActivity.this, error);
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("school_id", getSavedUser().getUser().getSchool_id());
        hashMap.put("student_id", studentSelected.getUser_id() + "");
        hashMap.put("school_year_id", yearSelected.getId() + "");
        // When no semester is selected, the id sent is "0".
        hashMap.put("active_semester_id", getSemesterSelected());
        if (showSpinner) {
            showProgress();
        }
        netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETCLASSESFORSTUDENT_V2, hashMap, getCommonHeaders());

    }

    private void fillStudentsInBar() {
        // The first student is the default; one picked earlier stays when the screen returns.
        if (studentSelected == null) {
            studentSelected = studentResponse.getDataStudent().get(0);
        }
        // false keeps the current year and semester, unlike a choice made in the dialog.
        updateControlsWith(studentSelected, false);

    }

    /**
     * A esta función  llega el parseo del json que contiene las clases del estudiante
     */
    private void parseResponseSubjects(ClassesResponseV2 classesResponse) {
        try {
            // Missing, unsuccessful, null or empty data all clear the list and the rating, hide
            // progress and stop, leaving subjects null.
            if (classesResponse == null || classesResponse.getSuccess() == null || !classesResponse.getSuccess() || classesResponse.getData() == null ||
                    classesResponse.getData().length == 0) {
                subjects = null;
                class_list.setAdapter(null);
                clearRatingBar();
                hideProgress();
                clearRatingBar();
                return;
            }
            // Only id and title are copied here; fillSubjectData fills in marks and averages
            // later.
            subjects = new ArrayList<>();
            for (CollegeSubjet subjet : classesResponse.getData()) {
                SubjectClass classe = new SubjectClass();
                classe.setId(subjet.getId() + "");
                classe.setTitle(subjet.getTitle());
                subjects.add(classe);
            }
            fillSubjectData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For each subject, asks for its marks and, once they answer, for its average. A row joins the
     * adapter only when its average arrives, so rows appear in answer order rather than subject
     * order. With three subjects, the rating is computed when the third completion, success or
     * failure, brings gpaCounter to 3.
     */
    private void fillSubjectData() {
        gpaCounter = 0;
        // Rows are added to this adapter as their averages arrive, so it is the one attached, and
        // each batch starts from an empty list.
        gradeBookClassAdapter.clear();
        class_list.setAdapter(gradeBookClassAdapter);
        // Answers that arrive after subjects has been replaced by a newer selection are ignored.
        final ArrayList<SubjectClass> batch = subjects;


        for (SubjectClass subjectClass : subjects) {

            NetHelper netHelper = new NetHelper(this);
            netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    if (batch != subjects) return;

                    MarkForClass[] marks = (MarkForClass[]) result;
                    // An answer with no marks still counts as valid and gives the row an empty
                    // list; the average is requested in every case.
                    if (marks == null || marks.length <= 0) {
                        subjectClass.setMarks(new ArrayList<>());
                    } else if (class_list != null && class_list.getAdapter() != null) {
                        subjectClass.setMarks(new ArrayList<>(Arrays.asList(marks)));
                    }


                    NetHelper netHelper = new NetHelper(GradebookActivity.this);
                    netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                        @Override
                        public void OnResultOk(Object result) {
                            if (batch != subjects) return;
                            gpaCounter++;
                            String json = (String) result;
                            ArrayList<ClassAverage> averages = parseAverageResponse(json);
                            subjectClass.setAverages(averages);
                            gradeBookClassAdapter.addItem(subjectClass);
                            // The indicator is hidden as soon as the first row is added, while
                            // later averages may still be pending.
                            hideProgress();
                            if (gpaCounter == subjects.size()) {
                                updateRatingBar();
                            }
                        }

                        @Override
                        public void OnError(GenericalError error) {
                            if (batch != subjects) return;
                            // A failed average leaves errorCounter untouched, so the rating is
                            // still computed from the other subjects, but this subject gets no row
                            // and no averages.
                            gpaCounter++;
                            hideProgress();
                            if (gpaCounter == subjects.size()) {
                                updateRatingBar();
                            }
                        }
                    });


                    // The averages endpoint takes student_id from getUser_id and no semester,
                    // while the marks request below sends user_id from getStudent_id plus
                    // semester_id.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("school_year_id", yearSelected.getId() + "");
                    hashMap.put("student_id", studentSelected.getUser_id() + "");
                    hashMap.put("school_id", getSavedUser().getUser().getSchool_id());
                    hashMap.put("subject_id", subjectClass.getId());
                    netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETAVERAGEFORCLASS, hashMap,
                            getCommonHeaders());

                }

                @Override
                public void OnError(GenericalError error) {
                    if (batch != subjects) return;
                    errorCounter++;
                    // A failed marks request still counts toward completion, so the rating is
                    // shown. It will be 0.00 because errorCounter is now non-zero.
                    gpaCounter++;
                    if (gpaCounter == subjects.size()) {
                        updateRatingBar();
                    }
                }
            });
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("school_year_id", yearSelected.getId() + "");
            hashMap.put("user_id", studentSelected.getStudent_id() + "");
            hashMap.put("semester_id", getSemesterSelected());
            hashMap.put("subject_id", subjectClass.getId());
            hashMap.put("school_id", getSavedUser().getUser().getSchool_id());
            netHelper.getRequestWithParams(MarkForClass[].class, CollegeOneAuth.GETMARKSFORCLASS, hashMap, getCommonHeaders());
        }


    }

    /**
     * Replaces the list's layout manager and animator and attaches a new adapter built over the
     * current subjects list, whose row taps open the detail screen. Nothing is attached when
     * subjects is null.
     */
    private void updateAdapter() {
        class_list.setItemAnimator(new DefaultItemAnimator());
        class_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (subjects != null) {
            GradeBookClassAdapter classAdapter = new GradeBookClassAdapter(subjects, new ActionInterface() {
                @Override
                public void OnActionSelected(Enums.ACCIONES accion, Object... obj) {
                    if (accion == Enums.ACCIONES.SELECTED) {
                        SubjectClass aClass = (SubjectClass) obj[0];
                        gotoDetailMarks(aClass);
                    }
                }

                @Override
                public void OnErrorAction(GenericalError error) {

                }
            });
            class_list.setAdapter(classAdapter);
        }
    }


    /**
     * Asks again for every subject's marks and pushes each non-empty answer into the attached
     * adapter by subject id. Failures and empty answers change nothing, and no counter is kept.
     */
    private void updateMarks() {
        for (SubjectClass classe : subjects) {
            NetHelper markRequest = new NetHelper(this);
            markRequest.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    MarkForClass[] marks = (MarkForClass[]) result;
                    if (marks != null && marks.length > 0 && class_list != null && class_list.getAdapter() != null) {

                        GradeBookClassAdapter bookClassAdapter = (GradeBookClassAdapter) class_list.getAdapter();
                        // The cast requires the attached adapter to be a GradeBookClassAdapter.
                        bookClassAdapter.updateAdapter(marks, classe.getId());


                    }
                }

                @Override
                public void OnError(GenericalError error) {

                }
            });
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("school_year_id", yearSelected.getId() + "");
            hashMap.put("user_id", studentSelected.getStudent_id() + "");
            hashMap.put("semester_id", getSemesterSelected());
            hashMap.put("subject_id", classe.getId());
            hashMap.put("school_id", getSavedUser().getUser().getSchool_id());
            markRequest.getRequestWithParams(MarkForClass[].class, CollegeOneAuth.GETMARKSFORCLASS, hashMap, getCommonHeaders());
        }
    }

    private ArrayList<MarkForClass> parseResponseMarks(String json) {
        // The server's bare array is wrapped as {"data": ...} so Gson can map it onto
        // MarkForClassResponse; for example, [{...}] becomes {"data":[{...}]}.
        json = "{\"data\":" + json + "}";
        MarkForClassResponse response = new MarkForClassResponse();
        try {
            response = new Gson().fromJson(json, MarkForClassResponse.class);
        } catch (Exception er) {
            er.printStackTrace();
        }
        return response.getData();
    }

    /**
     * Never returns null: a failed parse or a null result gives an empty list, so callers can
     * store the result directly.
     */
    private ArrayList<ClassAverage> parseAverageResponse(String json) {
        ClassAverage[] classAverage = null;
        try {
            classAverage = new Gson().fromJson(json, ClassAverage[].class);
        } catch (Exception er) {
            er.printStackTrace();
        }
        ArrayList<ClassAverage> classAverages = new ArrayList<>();
        if (classAverage != null) {
            classAverages.addAll(Arrays.asList(classAverage));
        }
        return classAverages;
    }

    /**
     * Updates each row's averages in place. The progress indicator and the rating are updated once
     * the final request completes.
     */
    private void calculateGPAS() {
        gpaCounter = 0;
        for (SubjectClass subjectClass : subjects) {

            NetHelper netHelper = new NetHelper(this);
            netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    gpaCounter++;
                    String json = (String) result;
                    ArrayList<ClassAverage> averages = parseAverageResponse(json);
                    subjectClass.setAverages(averages);
                    // The attached adapter is cast to GradeBookClassAdapter and updated by subject
                    // id.
                    GradeBookClassAdapter adapter = (GradeBookClassAdapter) class_list.getAdapter();
                    adapter.updateAverage(subjectClass.getAverages(), subjectClass.getId());
                    if (gpaCounter == subjects.size()) {
                        hideProgress();
                        updateRatingBar();
                    }

                }

                @Override
                public void OnError(GenericalError error) {
                    gpaCounter++;
                    // Unlike fillSubjectData, a failed average here counts as an error, so the
                    // batch's rating ends at 0.00.
                    errorCounter++;
                    if (gpaCounter == subjects.size()) {
                        hideProgress();
                        updateRatingBar();
                    }
                }
            });


            HashMap<String, String> paramH = new HashMap<>();
            paramH.put("school_year_id", yearSelected.getId() + "");
            paramH.put("student_id", studentSelected.getUser_id() + "");
            paramH.put("school_id", getSavedUser().getUser().getSchool_id());
            paramH.put("subject_id", subjectClass.getId());
            netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETAVERAGEFORCLASS, paramH, getCommonHeaders());
        }
    }


    /**
     * Fetches each subject's marks as a raw string and stores them. If the last request to
     * complete succeeds, it starts calculateGPAS, which resets gpaCounter for the averages round;
     * if it fails, it goes straight to updateRatingBar.
     */
    private void calculateGPASpecial() {
        gpaCounter = 0;
        for (SubjectClass subjectClass : subjects) {

            NetHelper netHelper = new NetHelper(this);
            netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    gpaCounter++;
                    String json = (String) result;
                    ArrayList<MarkForClass> marks = parseResponseMarks(json);
                    subjectClass.setMarks(marks);
                    if (gpaCounter == subjects.size()) {
                        calculateGPAS();
                    }

                }

                @Override
                public void OnError(GenericalError error) {
                    gpaCounter++;
                    errorCounter++;
                    if (gpaCounter == subjects.size()) {
                        hideProgress();
                        updateRatingBar();
                    }
                }
            });


            HashMap<String, String> paramH = new HashMap<>();
            paramH.put("school_year_id", yearSelected.getId() + "");
            paramH.put("student_id", studentSelected.getStudent_id() + "");
            paramH.put("semester_id", getSemesterSelected());
            paramH.put("subject_id", subjectClass.getId());
            paramH.put("school_id", getSavedUser().getUser().getSchool_id());
            netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETMARKSFORCLASS, paramH, getCommonHeaders());
        }
    }

    private void gotoDetailMarks(SubjectClass aClass) {
        // The detail screen needs all three selections; if any is missing, a reload message is
        // shown instead.
        if (yearSelected == null || semesterSelected == null || studentSelected == null) {
            GenericalError error = new GenericalError();
            error.setDescripcion(getString(R.string.reload_data));
            AppUtils.showGenericMessge(GradebookActivity.this, error);
            return;
        }

        Intent intent = new Intent(this, DetailMarksActivity.class);
        // Whole objects are passed even though the keys end in _id, so the receiving screen must
        // read them as objects under these keys.
        intent.putExtra("subject_id", aClass);
        intent.putExtra("school_year_id", yearSelected);
        intent.putExtra("semester_id", semesterSelected);
        intent.putExtra("student_id", studentSelected);
        startActivity(intent);
    }


    /**
     * Resets only the displayed rating; the counters keep their values.
     */
    final void clearRatingBar() {
        rateText.setText(getString(R.string.zero_string));
        ratingBar.setRating(0.0f);
    }

    /**
     * Turns each subject's first average into a GPA on a 0–4 scale. Any failed subject request
     * (errorCounter > 0) forces 0.00. Only averages[0].avg_final is used, and a value that does not
     * parse as a number is skipped without counting it. Gpa types other than 1 and 2 leave the bar
     * untouched but still reset the counters.
     */
    private void updateRatingBar() {
        if (errorCounter == 0) {
            double average = 0;
            int counter = 0;
            for (SubjectClass classe : subjects) {
                if (classe.getAverages() != null && classe.getAverages().size() > 0) {
                    try {
                        if (classe.getAverages().get(0).getAvg_final() != null) {
                            average += Double.parseDouble(classe.getAverages().get(0).getAvg_final());
                            counter++;
                        }
                    } catch (Exception er) {

                    }
                }

            }
            if (gpaType == 1) {
                if (counter > 0) {
                    // Linear scale: averages of 80 and 90 sum to 170, 170 / (2 * 100) = 0.85, and
                    // times 4 that gives 3.40.
                    average = average / (counter * 100);
                    average = average * 4;
                    // Locale.getDefault() may write the decimal separator as a comma, e.g. 3,40.
                    String averageS = String.format(Locale.getDefault(), "%1.2f", average);
                    rateText.setText(averageS);
                    ratingBar.setRating((float) average);
                } else {
                    String averageS = String.format(Locale.getDefault(), "%.2f", 0.0);
                    rateText.setText(averageS);
                    ratingBar.setRating(0.0f);
                }
            } else if (gpaType == 2) {
                if (counter > 0) {
                    average = average / (counter * 100);
                    // Tiered scale on the 0–1 fraction: 0.85 becomes 3.40, 0.905 (from 90 and 91)
                    // becomes 3.7, and 0.93 becomes 4.0. Exactly 0.92 meets the second test first
                    // and gives 3.7.
                    if (average < 0.9) {
                        average = average * 4;
                    } else if (average >= 0.9 && average <= 0.92) {
                        average = 3.7;
                    } else if (average >= 0.92) {
                        average = 4.0;
                    }
                    String averageS = String.format(Locale.getDefault(), "%1.2f", average);
                    rateText.setText(averageS);
                    ratingBar.setRating((float) average);
                } else {
                    String averageS = String.format(Locale.getDefault(), "%.2f", 0.0);
                    rateText.setText(averageS);
                    ratingBar.setRating(0.0f);
                }
            }

        } else {
            String averageS = String.format(Locale.getDefault(), "%.2f", 0.0);
            rateText.setText(averageS);
            ratingBar.setRating(0.0f);
        }
        // Resetting here, after the batch ends, lets the next selection's counts start at zero;
        // the loading overlay is hidden directly rather than through hideProgress.
        errorCounter = 0;
        gpaCounter = 0;
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Returns the selected semester id as text, or "0" when none is chosen, so requests always
     * carry a semester value.
     */
    private String getSemesterSelected() {
        if (semesterSelected != null) {
            return semesterSelected.getId() + "";
        } else {
            return "0";
        }
    }

    /**
     * Shows the given student's picture and name, and shows the switch arrow only when more than
     * one student is loaded; studentResponse must already be set. With resetControls true, the
     * year and semester become unselected and the list is detached, so a year and semester must be
     * picked again before subjects load.
     */
    private void updateControlsWith(ExtraDataStudent studentSelected, boolean resetControls) {
        // An empty picture path keeps whatever image is already shown.
        if (studentSelected != null && studentSelected.getPicture() != null && !studentSelected.getPicture().equals("")) {
            Glide.with(this).load(studentSelected.getPicture()).into(studentPicture);
        }
        if (studentSelected != null) {
            studentName.setText(studentSelected.getName());
        }
        if (studentResponse.getDataStudent().size() > 1) {
            arrowDownButton.setVisibility(View.VISIBLE);
        } else {
            arrowDownButton.setVisibility(View.GONE);
        }
        if (resetControls) {
            yearSpinner.setText(R.string.no_selection);
            semesterSpinner.setText(R.string.no_selection);
            yearSelected = null;
            semesterSelected = null;
            class_list.setAdapter(null);
        }
    }

    /**
     * Parent path: loads the students for the saved user's school and school year, which come from
     * the saved user rather than from the picker. An empty answer shows an information message and
     * loads no subjects.
     */
    public void getStudentsData() {
        showProgress();
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                studentResponse = (StudentResponse) result;
                if (studentResponse == null || studentResponse.getDataStudent() == null || studentResponse.getDataStudent().size() <= 0) {
                    AppUtils.Show_Information(GradebookActivity.this, getString(R.string.no_data_available), getString(R.string.name_school), R.drawable.error);
                } else {
                    fillStudentsInBar();
                    // fillStudentsInBar has just set studentSelected, so the student check does
                    // not stop this fetch.
                    getSubjetData(false);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(GradebookActivity.this, error);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("school_id", getSavedUser().getUser().getSchool_id());
        map.put("school_year_id", getSavedUser().getUser().getSchool_year_id());
        netHelper.getRequestWithParams(StudentResponse.class, CollegeOneAuth.GETSTUDENTS, map, getCommonHeaders());
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first event only clears the flag; each later one refetches subjects with the
        // indicator shown.
        if (firstTime) {
            firstTime = false;
        } else {
            getSubjetData(true);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onStudentSelected(ExtraDataStudent studentSelected) {
        // The dialog's object is matched by student_id against the loaded list, and the list's own
        // instance is kept. If nothing matches, nothing changes.
        for (ExtraDataStudent extraData : studentResponse.getDataStudent()) {
            // intValue() compares the numeric values instead of the boxed references.
            if (studentSelected.getStudent_id().intValue() == extraData.getStudent_id().intValue()) {
                this.studentSelected = extraData;
                updateControlsWith(this.studentSelected, true);
                break;
            }
        }
    }

    @Override
    public void OnActionSelected(Enums.ACCIONES accion, Object... obj) {
        if (accion == Enums.ACCIONES.SELECTED) {
            SubjectClass aClass = (SubjectClass) obj[0];
            gotoDetailMarks(aClass);
        }
    }

    @Override
    public void OnErrorAction(GenericalError error) {

    }

}
