/*
 * Shows the learning materials of the selected student for one school year and semester. When the
 * view is created it reuses cached years or fetches them, preselects the user's school year and
 * its active semester, and then requests the student's classes. Each class then triggers its own
 * learning-material request, and every answer regroups the items by subject title into
 * subjectClasses and subjectsLMS, which feed the list adapter. The year, semester and student
 * fields are shared state: fetching classes needs all three set, choosing a year clears the
 * semester and the list, and choosing a semester or a new student starts a fresh load. Taps on
 * list items are forwarded to the host activity.
 */
package atpl.cc.collegeone.fragment;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.adapter.LmsAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.ClassesResponseV2;
import atpl.cc.collegeone.model.CollegeSubjet;
import atpl.cc.collegeone.model.LmsResponse;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.restClasses.LMSResponse;
import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.restClasses.YearModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class LMSFragment extends BaseFragment implements LmsAdapter.OnItemSelectedInterface {
    public static final String TAG = LMSFragment.class.getSimpleName();
    /**
     * Years from the cache or the network; setSpinners iterates this array, so it must be non-null
     * before that runs.
     */
    private YearModel[] years;

    TextView yearSpinner;
    TextView semesterSpinner;

    RecyclerView lmsList;
    private TextView nodata;
    private Button studentName;

    /**
     * Current year and semester; getSubjetData and fetchLMS do nothing until the selections they
     * need are set.
     */
    YearModel yearSelected;
    SemesterObject semesterSelected;

    /**
     * Student the data is loaded for; set in onAttach when already known, and replaced in
     * updateDataWithStudentSelected when the host reports a new choice.
     */
    ExtraDataStudent studentSelected;
    /**
     * Classes from the last class response, rebuilt on each parse and cleared when the year or
     * semester changes; fetchLMS matches every answer against this whole list.
     */
    ArrayList<SubjectClass> subjects =new ArrayList<>();

    private ActionInterface actionInterface;
    /**
     * Learning items per subject, keyed by SubjectClass id, while subjectClasses lists the
     * subjects that have at least one item; both go to the adapter and are reset in getLMSData.
     */
    private HashMap<String,LMSResponse>subjectsLMS;
    private ArrayList<SubjectClass>subjectClasses;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActionInterface. The student may still be unselected here; it is
        // read again when the host reports a selection.
        actionInterface = (ActionInterface) context;
        if (getStudentSelected()!=null) {
            studentSelected = getStudentSelected();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_l_m_s, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // Years already held by BaseFragment are reused, so the network request runs only when
        // none are cached.
        if (getYearModel() == null) {
            fetchYears();
        } else {
            years = getYearModel();
            setSpinners();
        }

        // Keeps this fragment instance, and with it the selections and loaded data, across
        // configuration changes.
        setRetainInstance(true);
    }

    private void initViews(View view){
        yearSpinner = view.findViewById(R.id.year_selector);
        semesterSpinner = view.findViewById(R.id.semester_selector);
        studentName = view.findViewById(R.id.student_selected_name);
        lmsList = view.findViewById(R.id.class_list);
        nodata = view.findViewById(R.id.no_data);
        // studentSelected may already have been set in onAttach, before the views existed, so the
        // label is written once they are found.
        if (studentSelected!=null){
            updateStudentName();
        }
    }


    private void fetchYears() {
        showProgress();

        NetHelper helper = new NetHelper(getContext());
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                hideProgress();
                // A null array skips setSpinners, which leaves both selectors without click
                // listeners.
                years = (YearModel[]) object;
                if (years != null )
                    setSpinners();
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(getContext(),error);
            }
        });

        helper.getRequestWithParams(YearModel[].class, CollegeOneAuth.GETYEARS, new HashMap<String, String>(), getCommonHeaders());

    }

    private void setSpinners() {

        // Preselects the year whose id, as text, equals the user's school_year_id; with no match
        // on the first run, yearSelected stays null and no classes are requested.
        for (YearModel y : years) {
            if (getUser().getUser().getSchool_year_id().equals("" + y.getId())) {
                yearSelected = y;
                yearSpinner.setText(yearSelected.getTitle());
                break;
            }
        }

        if (yearSelected != null && yearSelected.getSemesters() != null) {
            // Takes the first semester that belongs to the user's school year and is flagged
            // active with the value 1.
            for (SemesterObject s : yearSelected.getSemesters()) {
                if (getUser().getUser().getSchool_year_id().equals("" + s.getSchool_year_id())
                        && s.getActive() == 1) {
                    semesterSelected = s;
                    semesterSpinner.setText(semesterSelected.getTitle());
                    break;
                }
            }
        }

        // getSubjetData also needs a student; without one it only hides the progress indicator and
        // returns.
        if (yearSelected != null && semesterSelected != null) {
            getSubjetData(studentSelected, true);
        }


        // Choosing a year only resets the semester, the list and the subjects; nothing is
        // requested until a semester is chosen.
        yearSpinner.setOnClickListener(v -> showYears(years, new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES action, Object... data) {
                if (action == Enums.ACCIONES.SELECTED) {
                    yearSelected = (YearModel) data[0];
                    semesterSpinner.setText(getString(R.string.no_selection));
                    lmsList.setAdapter(null);
                    semesterSelected = null;
                    subjects = new ArrayList<>();
                    yearSpinner.setText(yearSelected.getTitle());
                }
            }

            @Override
            public void OnErrorAction(GenericalError genericalError) {

            }
        }));

        semesterSpinner.setOnClickListener(v -> {
            // The semester choices come from the chosen year, so this selector does nothing before
            // a year is set.
            if (yearSelected != null) {
                showSemesters(yearSelected.getSemesters(), new ActionInterface() {
                    @Override
                    public void OnActionSelected(Enums.ACCIONES action, Object... data) {
                        if (action == Enums.ACCIONES.SELECTED) {
                            semesterSelected = (SemesterObject) data[0];
                            semesterSpinner.setText(semesterSelected.getTitle());
                            subjects = new ArrayList<>();
                            lmsList.setAdapter(null);
                            getSubjetData(studentSelected,true);
                        }
                    }

                    @Override
                    public void OnErrorAction(GenericalError genericalError) {

                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewrites the label each time the fragment resumes, so it always matches the current
        // studentSelected.
        updateStudentName();
    }

    private void updateStudentName() {
        if (studentSelected != null && studentName != null) {
            studentName.setText("LMS for : " + studentSelected.getName());
        }
    }



    /**
     * Requests the classes for studentSelected in the chosen year and semester as a raw string,
     * then passes the parsed result to parseResponseSubjects. isLMS only decides whether the
     * progress indicator is shown.
     */
    final void  getSubjetData(ExtraDataStudent extraDataStudent, boolean isLMS) {
        // All three selections feed the request parameters; if any is missing the call ends here,
        // and any progress left over from an earlier step is hidden.
        if (studentSelected == null || semesterSelected==null || yearSelected == null){
            hideProgress();
            return;
        }

        if (isLMS)
            showProgress();

        NetHelper helper = new NetHelper(getContext());
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                String jaresponse = (String) object;
                ClassesResponseV2 response = new ClassesResponseV2();
                if (jaresponse != null) {
                    try {
                        // The body is read by hand: success and message directly, and data as
                        // text. An empty array "[]" becomes null data; anything else is parsed by
                        // Gson into CollegeSubjet items.
                        JSONObject jresponse = new JSONObject(jaresponse);
                        response.setSuccess(jresponse.getBoolean("success"));
                        response.setMessage(jresponse.getString("message"));
                        String classes = jresponse.get("data").toString();
                        if ("[]".equals(classes)) {
                            response.setData(null);
                        } else {
                            response.setData(new Gson().fromJson(classes, CollegeSubjet[].class));
                        }

                    } catch (Exception e) {

                    }
                }
                // Runs even when the body is null or parsing stopped partway;
                // parseResponseSubjects shows the no-data state unless success is true and data
                // holds at least one class.
                parseResponseSubjects(response);
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(getContext(),error);
            }
        });

        HashMap<String, String > params = new HashMap<>();
        // The school year sent is the one chosen in the selector.
        params.put("school_id", getUser().getUser().getSchool_id());
        // student_id takes getUser_id here, while fetchLMS sends getStudent_id.
        params.put("student_id", "" + studentSelected.getUser_id());
        params.put("school_year_id", yearSelected.getId() + "");
        params.put("active_semester_id", getSemesterSelected());
        helper.getRequestWithParams(String.class,CollegeOneAuth.GETCLASSESFORSTUDENT_V2,params,getCommonHeaders());
    }

    /**
     * Falls back to "0" when no semester is set; getSubjetData returns before this in that case,
     * so from there the real id is always sent.
     */
    private String getSemesterSelected(){
        return semesterSelected!=null?""+semesterSelected.getId():"0";
    }

    /**
     * Turns the class array into SubjectClass items, with the id stored as text, sorts them by
     * SubjectClass's natural order and starts the material requests. A failed answer, null data or
     * an empty array shows the no-data label and clears the list; any exception is only printed.
     */
    private void parseResponseSubjects(ClassesResponseV2 classesResponseV2) {
        try {
            hideProgress();
            subjects = new ArrayList<>();

            if (classesResponseV2 == null || classesResponseV2.getSuccess() == null ||
                    !classesResponseV2.getSuccess() ||
                    classesResponseV2.getData() == null || classesResponseV2.getData().length == 0) {
                subjects = new ArrayList<>();
                lmsList.setAdapter(null);
                nodata.setVisibility(View.VISIBLE);
            } else {
                //parsing the response

                subjects = new ArrayList<>();
                SubjectClass sc;
                for (CollegeSubjet classe : classesResponseV2.getData()) {
                    sc = new SubjectClass();
                    sc.setId("" + classe.getId());
                    sc.setTitle(classe.getTitle());
                    subjects.add(sc);
                }
                Collections.sort(subjects);
                if (!subjects.isEmpty()) {
                    nodata.setVisibility(View.GONE);
                    getLMSData();
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clears the per-subject results and sends one request per subject; the answers arrive
     * independently, and each one rebuilds the adapter from these shared collections.
     */
    private void getLMSData() {
        subjectClasses = new ArrayList<>();
        subjectsLMS = new HashMap<>();
        lmsList.setAdapter(null);
        for (SubjectClass sct : subjects) {
            fetchLMS(sct);
        }
    }


    public void fetchLMS(SubjectClass sct){
        if (yearSelected==null || studentSelected==null)
            return;

        // The URL is built by hand; for example, subject id 7 and student id 42 give urlApi +
        // GETLMS + "/7/list?student_user_id=42".
        StringBuilder stringBuilder = new StringBuilder(CollegeOneAuth.urlApi);
        stringBuilder.append(CollegeOneAuth.GETLMS).append("/")
                .append(sct.getId()).append("/").append("list?")
                .append("student_user_id").append("=")
                .append(""+studentSelected.getStudent_id());


        NetHelper helper = new NetHelper(getContext());
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                LmsResponse response = (LmsResponse) object;
                // Each answer is matched by title against every subject in subjects, not only sct.
                // With subjects "Math" (id 7) and "Art" (id 9), and an answer holding two items
                // whose subject is "Math", Math gets a two-item LMSResponse and is appended to
                // subjectClasses and stored under "7", while Art is skipped.
                if (response!=null && response.getSuccess()!=null && response.getSuccess()){
                    for (SubjectClass sc :subjects){
                        LMSResponse lmsResponse = new LMSResponse();
                        ArrayList<LMSObject>lmsObjects = new ArrayList<>();
                        for (LMSObject lmsObject:response.getData()){
                            if (sc.getTitle()!=null && sc.getTitle().equals(lmsObject.getSubject()))
                                lmsObjects.add(lmsObject);
                        }
                        lmsResponse.setData(lmsObjects);


                        if (lmsResponse.getData().size() > 0) {
                            subjectClasses.add(sc);
                            subjectsLMS.put(sc.getId(), lmsResponse);
                        }
                    }

                    // A new adapter is set after every successful answer, so the list grows as the
                    // answers come in.
                    LmsAdapter adapter = new LmsAdapter(getContext(), subjectClasses, subjectsLMS);
                    adapter.setOnItemSelected(LMSFragment.this);
                    lmsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    lmsList.setAdapter(adapter);
                }
                hideProgress();
                // The no-data label reflects every subject gathered so far, including those from
                // earlier answers.
                if (subjectClasses.size() > 0) {
                    nodata.setVisibility(View.GONE);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                // A failed request shows no message; subjects already gathered from other answers
                // stay listed.
                hideProgress();
            }
        });

        helper.getRequestWithCustomUrl(stringBuilder.toString(), LmsResponse.class,getCommonHeaders());

    }

    @Override
    public void updateDataWithStudentSelected(String tag) {
        // The host notifies fragments by tag, and only a case-insensitive match reloads this
        // fragment's classes for the newly selected student.
        if (TAG.equalsIgnoreCase(tag)){
            studentSelected = getStudentSelected();
            updateStudentName();
            lmsList.setAdapter(null);
            getSubjetData(studentSelected,true);
        }
    }

    @Override
    public void OnItemSelected(LMSResponse lmsResponse) {
        // Passes the tapped subject's LMSResponse to the host activity as LMS_SELECTED.
        if (actionInterface!=null)
            actionInterface.OnActionSelected(Enums.ACCIONES.LMS_SELECTED,lmsResponse);
    }
}
