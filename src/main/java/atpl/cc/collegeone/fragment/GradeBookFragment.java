/*
 * Shows a student's gradebook for a chosen school year and semester, with one row per subject and
 * an overall grade on a rating bar. Years come from the base fragment's cache or from a request;
 * setSpinners then preselects the user's year and active semester and loads the subjects. Picking
 * a semester, or the host picking another student, calls getSubjetData, which then hands the
 * subject list to fillSubjectData. For each subject it chains a marks request and an average
 * request. The shared counters gpaCounter and errorCounter track those answers, and
 * updateRatingBar computes the grade once every subject has answered and then resets both
 * counters.
 */
package atpl.cc.collegeone.fragment;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.parentactivities.DetailMarksActivity;
import atpl.cc.collegeone.adapters.GradeBookClassAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.ClassesResponseV2;
import atpl.cc.collegeone.model.CollegeSubjet;
import atpl.cc.collegeone.restClasses.ClassAverage;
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

import com.college.one.cbs.R;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class GradeBookFragment extends BaseFragment implements ActionInterface {

    public static final String TAG = GradeBookFragment.class.getSimpleName();

    TextView yearSpinner;
    TextView semesterSpinner;

    private YearModel [] years;
    YearModel yearSelected;
    SemesterObject semesterSelected;

    ArrayList<SubjectClass> subjects = new ArrayList<>();
    private int gpaCounter = 0;
    private int errorCounter = 0;

    private RecyclerView class_list;

    GradeBookClassAdapter gradeBookClassAdapter;

    private StudentResponse studentResponse;
    ExtraDataStudent studentSelected;

    private Button studentName;
    private CircleImageView studentPicture;
    private RelativeLayout loading_spinner;
    private TextView rateText;
    private RatingBar ratingBar;

    private ActionInterface actionInterface;

    private boolean firstTime = true;

    private ImageView arrowDownButton;

    /**
     * Read in onCreateView; updateRatingBar uses 1 or 2 to pick a formula, and any other value
     * leaves the text and bar unchanged when there are no errors.
     */
    private int gpaType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        gpaType = getGpaType();
        return inflater.inflate(R.layout.gradebook_fragment_layout, container, false);
    }

    /**
     * setRetainInstance(true) keeps this instance, and with it years and the selections, across
     * configuration changes. onCreateView and initViews still run again, building a fresh, empty
     * adapter each time.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Cached years skip the network and go straight to building the selectors.
        if (getYearModel() == null) {
            fetchYears();
        } else {
            years = getYearModel();
            setSpinners();
        }
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement ActionInterface, or this cast throws ClassCastException;
        // gotoDetailMarks sends its Intent through it.
        actionInterface = (ActionInterface) context;
        // A null student from the base fragment keeps any student already held here instead of
        // clearing it.
        if(getStudentSelected()!=null){
            this.studentSelected = getStudentSelected();
        }

    }

    private void initViews(View view) {
        yearSpinner = view.findViewById(R.id.year_selector);
        semesterSpinner = view.findViewById(R.id.semester_selector);
        class_list = view.findViewById(R.id.class_list);
        studentName = view.findViewById(R.id.student_selected_name);
        rateText = view.findViewById(R.id.rate_text);
        ratingBar = view.findViewById(R.id.rate_bar);
        // The adapter starts empty and gets this fragment as its listener, so row taps come back
        // through OnActionSelected.
        gradeBookClassAdapter = new GradeBookClassAdapter(new ArrayList<SubjectClass>(), this);
        class_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        class_list.setItemAnimator(new DefaultItemAnimator());
        class_list.setAdapter(gradeBookClassAdapter);

        // Shows the name early when a student was set in onAttach before the view existed.
        if(this.studentSelected != null){
            updateStudentName();        }
    }



    /**
     * Preselects the year and semester from the user's school year, then wires the two selectors.
     * Ids are compared as strings, so a user school_year_id of "12" matches a year whose getId()
     * is 12.
     */
    private void setSpinners() {
        // The first matching year wins; if none matches, yearSelected keeps whatever value it
        // already had.
        for (YearModel year : years) {
            if (getUser().getUser().getSchool_year_id().equals(year.getId() + "")) {
                yearSelected = year;
                yearSpinner.setText(yearSelected.getTitle());
                break;
            }
        }

        if (yearSelected != null && yearSelected.getSemesters() != null) {
            for (SemesterObject semester : yearSelected.getSemesters()) {
                // A semester is chosen only if it belongs to the user's school year and is flagged
                // active (1); the first such semester wins.
                if (getUser().getUser().getSchool_year_id().equals(semester.getSchool_year_id() + "") &&
                        semester.getActive() == 1) {
                    semesterSelected = semester;
                    semesterSpinner.setText(semesterSelected.getTitle());
                    break;
                }
            }
        }
        // Subjects load on their own only when both a year and a semester were matched; otherwise
        // the user must pick them.
        if(yearSelected!=null && semesterSelected!=null) {
            getSubjetData(studentSelected, true);
        }

        yearSpinner.setOnClickListener(v -> showYears(years, new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES accion, Object... objects) {
                if (accion == Enums.ACCIONES.SELECTED) {
                    yearSelected = (YearModel) objects[0];
                    // A new year clears the semester and the list but loads nothing, so the user
                    // must pick a semester next. Replacing subjects with a new list also makes
                    // fillSubjectData drop any answers still in flight for the old list.
                    semesterSpinner.setText(getString(R.string.no_selection));
                    semesterSelected = null;
                    subjects = new ArrayList<>();
                    gradeBookClassAdapter.clear();
                    yearSpinner.setText(yearSelected.getTitle());
                }
            }

            @Override
            public void OnErrorAction(GenericalError genericalError) {

            }
        }));
        semesterSpinner.setOnClickListener(v -> {
            // The semester selector does nothing until a year is chosen, since the semesters come
            // from the selected year.
            if (yearSelected != null) {
                showSemesters(yearSelected.getSemesters(), new ActionInterface() {
                    @Override
                    public void OnActionSelected(Enums.ACCIONES accion, Object... objects) {
                        if (accion == Enums.ACCIONES.SELECTED) {
                            semesterSelected = (SemesterObject) objects[0];
                            semesterSpinner.setText(semesterSelected.getTitle());
                            gradeBookClassAdapter.clear();
                            // A fresh list object here also invalidates late answers from the
                            // previous batch, as in the year handler.
                            subjects = new ArrayList<>();
                            getSubjetData(studentSelected, true);
                        }
                    }

                    @Override
                    public void OnErrorAction(GenericalError genericalError) {

                    }
                });
            }
        });

    }

    /**
     * Stores the student and requests that student's subjects for the selected year and semester.
     * Without a year or a student it only hides the progress indicator and returns.
     */
    public void getSubjetData(ExtraDataStudent studentSelected, boolean showLoading) {
        this.studentSelected = studentSelected;
        updateStudentName();
        if(yearSelected==null || this.studentSelected == null) {
            if(showLoading) {
                hideProgress();
            }
            return;
        }
        NetHelper netHelper = new NetHelper(getContext());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                // The body is parsed by hand. A data value of exactly "[]" becomes null data, and
                // anything else is read by Gson as CollegeSubjet[].
                String classesS = (String) result;
                ClassesResponseV2 classesResponseV2 = new ClassesResponseV2();
                if (classesS != null) {
                    try {
                        JSONObject json = new JSONObject(classesS);
                        classesResponseV2.setSuccess(json.getBoolean("success"));
                        classesResponseV2.setMessage(json.getString("message"));
                        String dataStr = json.get("data").toString();
                        if ("[]".equals(dataStr)) {
                            classesResponseV2.setData(null);
                        } else {
                            Gson gson = new Gson();
                            CollegeSubjet[] responses = gson.fromJson(dataStr,
                                    CollegeSubjet[].class);
                            classesResponseV2.setData(responses);
                        }
                    } catch (Exception e) {
                    }
                }
                parseResponseSubjects(classesResponseV2);
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                gradeBookClassAdapter.clear();
                AppUtils.showGenericMessge(getContext(), genericalError);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("school_id", getUser().getUser().getSchool_id());
        // This request sends getUser_id as student_id; the marks request in fillSubjectData sends
        // getStudent_id under user_id.
        params.put("student_id", studentSelected.getUser_id() + "");
        // The school year sent is the one picked in the selector.
        params.put("school_year_id", yearSelected.getId() + "");
        // With no semester chosen this sends "0" (see getSemesterSelected).
        params.put("active_semester_id", getSemesterSelected());
        if(showLoading) {
            showProgress();
        }
        netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETCLASSESFORSTUDENT_V2, params,
                getCommonHeaders());
    }


    /**
     * Turns a successful, non-empty subject response into SubjectClass items holding only id and
     * title, then starts fillSubjectData on them. A failed, empty or unparsed response clears the
     * list and rating instead.
     */
    private void parseResponseSubjects(ClassesResponseV2 classesResponseV2) {
        if (classesResponseV2 != null && classesResponseV2.getSuccess() != null  && classesResponseV2.getSuccess() &&
                classesResponseV2.getData() != null
                && classesResponseV2.getData().length != 0) {
            // The new list object becomes the batch that fillSubjectData's callbacks compare
            // against.
            subjects = new ArrayList<>();
            for (CollegeSubjet subjet : classesResponseV2.getData()) {
                SubjectClass subjectClass = new SubjectClass();
                subjectClass.setId(subjet.getId() + "");
                subjectClass.setTitle(subjet.getTitle());
                subjects.add(subjectClass);
            }
            fillSubjectData();
        } else {
            // With subjects null, late callbacks from an earlier batch fail their batch check and
            // return.
            subjects = null;
            gradeBookClassAdapter.clear();
            clearRatingBar();
            hideProgress();
            clearRatingBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateStudentName();
    }

    /**
     * Does nothing before initViews has found the view, or while no student is held.
     */
    private void updateStudentName() {
        if(studentSelected!=null && studentName!=null) {
            studentName.setText("Gradebook for : " + studentSelected.getName());
        }
    }

    /**
     * Two requests per subject, marks then average. gpaCounter counts every subject that has
     * answered, success or failure, and the grade is computed when it reaches subjects.size().
     * Answers that arrive after subjects has been replaced by a newer selection are ignored.
     */
    private void fillSubjectData() {
        // errorCounter is not reset here, only at the end of updateRatingBar.
        gpaCounter = 0;
        final ArrayList<SubjectClass> batch = subjects;
        for (final SubjectClass subjectClass : subjects) {
            NetHelper marksHelper = new NetHelper(getContext());
            marksHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    // Marks come back already typed as MarkForClass[]; the average request is
                    // chained only after this answer, so a subject whose marks request fails never
                    // asks for its average.
                    if (batch != subjects) return;
                    MarkForClass[] markForClass = (MarkForClass[]) result;
                    if (markForClass != null && markForClass.length > 0) {
                        if (class_list != null && class_list.getAdapter() != null) {
                            // Marks are kept only while the list has an adapter; an empty answer
                            // stores an empty list, which makes gotoDetailMarks ignore taps on
                            // that row.
                            subjectClass.setMarks(new ArrayList<>(Arrays.asList(markForClass)));
                        }
                    } else {
                        subjectClass.setMarks(new ArrayList<MarkForClass>());
                    }

                    NetHelper averageHelper = new NetHelper(getContext());
                    averageHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                        @Override
                        public void OnResultOk(Object result) {
                            if (batch != subjects) return;
                            gpaCounter++;
                            String averageS = (String) result;
                            subjectClass.setAverages(parseAverageResponse(averageS));
                            // Rows are added as each average arrives, so their order follows
                            // answer order, not subject order. A subject whose average request
                            // fails gets no row.
                            gradeBookClassAdapter.addItem(subjectClass);
                            // The progress indicator goes away with the first answer, not the
                            // last.
                            hideProgress();
                            // Example with three subjects: the third answer to arrive, from either
                            // request, brings gpaCounter to 3 and triggers the grade.
                            if(gpaCounter == subjects.size()) {
                                updateRatingBar();
                            }
                        }

                        @Override
                        public void OnError(GenericalError genericalError) {
                            if (batch != subjects) return;
                            // This failure is not added to errorCounter, so it does not zero the
                            // grade; the last subject to answer still updates the rating.
                            gpaCounter++;
                            hideProgress();
                            if(gpaCounter == subjects.size()) {
                                updateRatingBar();
                            }
                        }
                    });
                    HashMap<String, String> averageParams = new HashMap<>();
                    averageParams.put("school_year_id", yearSelected.getId() + "");
                    averageParams.put("student_id", studentSelected.getUser_id() + "");
                    averageParams.put("school_id", getUser().getUser().getSchool_id());
                    averageParams.put("subject_id", subjectClass.getId());

                    averageHelper.getRequestWithParams(String.class, CollegeOneAuth.GETAVERAGEFORCLASS,
                            averageParams, getCommonHeaders());
                }

                @Override
                public void OnError(GenericalError genericalError) {
                    if (batch != subjects) return;
                    // A marks failure does zero the grade: with three subjects and one failure,
                    // updateRatingBar sees errorCounter 1 and shows 0.00.
                    errorCounter++;
                    gpaCounter++;
                    hideProgress();
                    if(gpaCounter == subjects.size()) {
                        updateRatingBar();
                    }
                }
            });

            HashMap<String, String> params = new HashMap<>();
            params.put("school_year_id", yearSelected.getId() + "");
            params.put("user_id", studentSelected.getStudent_id() + "");
            params.put("semester_id", getSemesterSelected());
            params.put("subject_id", subjectClass.getId());
            params.put("school_id", getUser().getUser().getSchool_id());

            marksHelper.getRequestWithParams(MarkForClass[].class, CollegeOneAuth.GETMARKSFORCLASS, params, getCommonHeaders());
        }
    }

    /**
     * Gson maps the wrapped text, e.g. [{...}] becomes {"data":[{...}]}. On a parse failure it
     * returns the data of a newly built, empty MarkForClassResponse.
     */
    private ArrayList<MarkForClass> parseResponseMarks(String response) {
        // The response is a bare array; wrap it so it maps onto MarkForClassResponse
        String markJSON = "{\"data\":" + response + "}";
        MarkForClassResponse markForClassResponse = new MarkForClassResponse();
        try {
            Gson gson = new Gson();
            markForClassResponse = gson.fromJson(markJSON, MarkForClassResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markForClassResponse.getData();
    }

    /**
     * Never returns null. Null or unparsable text gives an empty list, which updateRatingBar skips
     * when summing.
     */
    private ArrayList<ClassAverage> parseAverageResponse(String averageS) {
        ClassAverage[] classAverages = null;
        try {
            Gson gson = new Gson();
            classAverages = gson.fromJson(averageS, ClassAverage[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<ClassAverage> classAveragesArray = new ArrayList<>();
        if(classAverages!=null) {
            classAveragesArray.addAll(Arrays.asList(classAverages));
        }
        return classAveragesArray;
    }

    /**
     * Fetches the average again for each current subject and updates the matching adapter row in
     * place by subject id. Unlike fillSubjectData, these callbacks do not check which batch they
     * belong to.
     */
    private void calculateGPAS() {
        gpaCounter = 0;
        for (final SubjectClass subjectClass : subjects) {
            NetHelper averageHelper = new NetHelper(getContext());
            averageHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    gpaCounter++;
                    String averageS = (String) result;
                    subjectClass.setAverages(parseAverageResponse(averageS));
                    ((GradeBookClassAdapter)class_list.getAdapter()).updateAverage(subjectClass.getAverages(), subjectClass.getId());
                    // The progress indicator stays up until every subject has answered, then the
                    // grade is computed.
                    if (gpaCounter == subjects.size()){
                        hideProgress();
                        updateRatingBar();
                    }
                }

                @Override
                public void OnError(GenericalError genericalError) {
                    gpaCounter++;
                    errorCounter++;
                    if (gpaCounter == subjects.size()){
                        hideProgress();
                        updateRatingBar();
                    }
                }
            });
            HashMap<String, String> averageParams = new HashMap<>();
            averageParams.put("school_year_id", yearSelected.getId() + "");
            averageParams.put("student_id", studentSelected.getUser_id() + "");
            averageParams.put("school_id", getUser().getUser().getSchool_id());
            averageParams.put("subject_id", subjectClass.getId());

            averageHelper.getRequestWithParams(String.class, CollegeOneAuth.GETAVERAGEFORCLASS,
                    averageParams, getCommonHeaders());
        }
    }

    /**
     * Fetches every subject's marks as raw strings and then, once the last answer arrives, starts
     * calculateGPAS. If the last answer to arrive is a failure, it goes straight to
     * updateRatingBar, which shows zero because errorCounter is above 0.
     */
    private void calculateGPASpecial() {
        gpaCounter = 0;
        for(final SubjectClass subjectClass : subjects) {
            NetHelper netHelper = new NetHelper(getContext());
            netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    gpaCounter++;
                    String classesS = (String) result;
                    subjectClass.setMarks(parseResponseMarks(classesS));
                    if (gpaCounter == subjects.size()){
                        // calculateGPAS resets gpaCounter, so the averages count again from 0.
                        calculateGPAS();
                    }
                }

                @Override
                public void OnError(GenericalError genericalError) {
                    gpaCounter++;
                    errorCounter++;
                    if (gpaCounter == subjects.size()){
                        hideProgress();
                        updateRatingBar();
                    }
                }
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("school_year_id", yearSelected.getId() + "");
            params.put("student_id", studentSelected.getStudent_id() + "");
            params.put("semester_id", getSemesterSelected());
            params.put("subject_id", subjectClass.getId());
            params.put("school_id", getUser().getUser().getSchool_id());

            netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETMARKSFORCLASS, params,
                    getCommonHeaders());
        }
    }

    /**
     * Builds the detail Intent carrying the subject, year, semester and student, and hands it to
     * the host as GRADEBOOK_CLASS_SELECTED. Without all three selections it shows the reload
     * message instead.
     */
    private void gotoDetailMarks(SubjectClass subjectClass) {
        if(yearSelected==null || semesterSelected==null || studentSelected == null) {
            GenericalError error = new GenericalError();
            error.setDescripcion(getString(R.string.reload_data));
            AppUtils.showGenericMessge(getContext(), error);
            return;
        }
        Intent detailMarksIntent = new Intent(getContext(),
                DetailMarksActivity.class);
        detailMarksIntent.putExtra("subject_id", subjectClass);
        detailMarksIntent.putExtra("school_year_id", yearSelected);
        detailMarksIntent.putExtra("semester_id", semesterSelected);
        detailMarksIntent.putExtra("student_id", studentSelected);
        // Subjects with no marks, or a host without ActionInterface, make the tap do nothing.
        if(actionInterface!=null && subjectClass.getMarks()!=null && subjectClass.getMarks().size()>0) {
            actionInterface.OnActionSelected(Enums.ACCIONES.GRADEBOOK_CLASS_SELECTED,
                    detailMarksIntent);
        }
    }

    private void clearRatingBar() {
        rateText.setText(getString(R.string.zero_string));
        ratingBar.setRating(0f);
    }

    /**
     * Averages the first entry's avg_final of each subject and turns it into a 0 to 4 grade. Any
     * recorded marks or average failure forces 0.00, and both counters are reset at the end for
     * the next batch.
     */
    private void updateRatingBar() {
        if (errorCounter == 0) {
            double gradeSum = 0;
            int gradeCount = 0;
            for (SubjectClass subjectClass : subjects) {
                if(subjectClass.getAverages()!=null && subjectClass.getAverages().size()>0) {
                    try {
                        // Only the first average entry counts; non-numeric text throws, is
                        // skipped, and is not counted in gradeCount.
                        if (subjectClass.getAverages().get(0).getAvg_final() != null) {
                            gradeSum += Double.parseDouble(subjectClass.getAverages().get(0).getAvg_final());
                            gradeCount++;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if(gpaType == 1) {
                if(gradeCount > 0) {
                    // Type 1 is linear: averages 85 and 95 give 180 / 200 = 0.9, times 4 = 3.60.
                    double gradeDivider = (double) gradeCount * 100;
                    double finalGrade = (gradeSum / gradeDivider) * 4;
                    // Two decimals in the device locale, so some locales show a comma, e.g. 3,60.
                    String gradeStr = String.format(Locale.getDefault(), "%1.2f", finalGrade);
                    rateText.setText(gradeStr);
                    ratingBar.setRating((float) finalGrade);
                }else {
                    String gradeStr = String.format(Locale.getDefault(), "%.2f", 0.00);
                    rateText.setText(gradeStr);
                    ratingBar.setRating(0f);
                }
            } else if(gpaType==2) {
                if(gradeCount > 0) {
                    double gradeDivider = (double) gradeCount * 100;
                    // Type 2 works on the same ratio: 80 and 90 give 0.85, so 4 × 0.85 = 3.40; a
                    // ratio of 0.91 gives 3.70; a ratio of 0.96 stays at 4.0.
                    gradeSum = gradeSum / gradeDivider;
                    // gradeSum is now a 0..1 ratio; above 0.92 the grade stays at 4.0
                    double finalGrade = 4.0;
                    if(gradeSum<0.9) {
                        finalGrade = 4*gradeSum;
                    } else if(gradeSum>=0.9 && gradeSum<=0.92) {
                        finalGrade = 3.7;
                    } else if(!(gradeSum>=0.92)) {
                        finalGrade = gradeSum;
                    }
                    String gradeStr = String.format(Locale.getDefault(), "%1.2f", finalGrade);
                    rateText.setText(gradeStr);
                    ratingBar.setRating((float) finalGrade);
                } else {
                    String gradeStr = String.format(Locale.getDefault(), "%.2f", 0.00);
                    rateText.setText(gradeStr);
                    ratingBar.setRating(0f);
                }
            }
        } else {
            String gradeStr = String.format(Locale.getDefault(), "%.2f", 0.00);
            rateText.setText(gradeStr);
            ratingBar.setRating(0f);
        }
        // Resetting here means the next batch starts from zero even if this one was only partly
        // answered.
        errorCounter = 0;
        gpaCounter = 0;
        if (loading_spinner != null) {
            loading_spinner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "0" while no semester is chosen, so requests still carry a semester_id.
     */
    private String getSemesterSelected() {
        String semester_id = "0";
        if (semesterSelected != null) {
            semester_id = "" + semesterSelected.getId();
        }
        return semester_id;
    }

    /**
     * Loads all years with no parameters. A null result leaves the selectors unwired, and a
     * failure shows the error.
     */
    private void fetchYears() {
        showProgress();
        NetHelper netHelper = new NetHelper(getContext());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                years = (YearModel[]) result;
                if(years!=null) {
                    setSpinners();
                }
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                AppUtils.showGenericMessge(getContext(), genericalError);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        netHelper.getRequestWithParams(YearModel[].class, CollegeOneAuth.GETYEARS, params, getCommonHeaders());
    }



    @Override
    public void OnActionSelected(Enums.ACCIONES accion, Object... objects) {
        // The adapter reports a tapped row with its SubjectClass as the first argument.
        if(accion == Enums.ACCIONES.SELECTED) {
            gotoDetailMarks( ((SubjectClass) objects[0]));
        }
    }

    @Override
    public void OnErrorAction(GenericalError genericalError) {

    }

    @Override
    public void updateDataWithStudentSelected(String typeCaller) {
        if(TAG.equals(typeCaller)) {
            this.studentSelected = getStudentSelected();
            updateStudentName();
            gradeBookClassAdapter.clear();
            getSubjetData(studentSelected, true);
        }
    }

}
