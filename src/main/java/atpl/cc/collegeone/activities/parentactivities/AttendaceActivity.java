/*
 * Shows one student's attendance for a chosen school year, semester and class, as counts per
 * period and as coloured days on a calendar. Loading runs as a chain of network calls. getYears
 * picks the saved user's year and its active semester, then calls getStudentsData when the user
 * type is 1, or getSubjetData directly otherwise. getSubjetData fills the class list, and picking
 * a class runs getAttendanceForClass, whose result updateUIWithResult draws. The selection fields
 * are shared by every picker and callback, so each request only runs once the earlier selections
 * are set.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.custom.CalenderEvent;
import atpl.cc.collegeone.custom.model.Event;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.dialogs.HelpDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.ClassesResponseV2;
import atpl.cc.collegeone.model.CollegeSubjet;
import atpl.cc.collegeone.restClasses.AttendacePTA;
import atpl.cc.collegeone.restClasses.AttendanceResponse;
import atpl.cc.collegeone.restClasses.CalendarAtendance;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AttendaceActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener, FullScreenDialog.OnStudentSelectedInterface {

    /**
     * Visible only when more than one student is loaded; tapping it opens the student picker
     * dialog.
     */
    private ImageView arrowDownButton;
    /**
     * The three TextViews below work as pickers: a tap opens a list, and the chosen item's title
     * is written back as the text.
     */
    TextView semesterSpinner;
    TextView classSpinner;
    TextView yearSpinner;
    private CalenderEvent calendar;
    /**
     * Twelve count labels, one row each for this week, this month, last month and the semester,
     * split into present, tardy and absent; a student change resets them all to "-".
     */
    private TextView thisWeekPresentView;
    private TextView thisWeekTardyView;
    private TextView thisWeekAbsentView;
    private TextView thisMonthPresentView;
    private TextView thisMonthTardyView;
    private TextView thisMonthAbsentView;
    private TextView lastMonthPresentView;
    private TextView lastMonthTardyView;
    private TextView lastMonthAbsentView;
    private TextView semesterPresentView;
    private TextView semesterTardyView;
    private TextView semesterAbsentView;


    private CircleImageView studentPicture;
    private TextView studentName;

    /**
     * Student list from the server; null until getStudentsData succeeds. showStudentDialog,
     * updateControlsWith and onStudentSelected read it.
     */
    private StudentResponse studentResponse;
    /**
     * Student whose ids are sent in the subject and attendance requests; built from the saved user
     * for type 0, otherwise taken from the loaded list.
     */
    private ExtraDataStudent studentSelected;


    /**
     * Current selections, where null means nothing is picked; getSemesterSelected and
     * getClassSelected send "0" in place of a missing one.
     */
    YearModel yearSelected;
    SemesterObject semesterSelected;
    SubjectClass classSelected;

    private AttendanceResponse attendanceResponse;


    /**
     * Years from getYears; null until that call succeeds, and handed as-is to the year picker.
     */
    private YearModel[] years;

    /**
     * Classes for the current semester; reassigned to a new list on each reload and empty until
     * getSubjetData returns data.
     */
    private ArrayList<SubjectClass> subjects = new ArrayList<>();


    /**
     * Set by onStudentSelected so that the next fillStudentsInBar keeps the picked student instead
     * of falling back to the first; cleared once it is consumed.
     */
    boolean fromChange = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendace);


        semesterSpinner = findViewById(R.id.spinner_semester);
        classSpinner = findViewById(R.id.class_spinner);
        yearSpinner = findViewById(R.id.year_spinner);
        arrowDownButton = findViewById(R.id.arrow_down_button);

        calendar = findViewById(R.id.calender_event);
        ImageView arrowBack = findViewById(R.id.arrow_bac);

        arrowBack.setOnClickListener(view -> onBackPressed());
        thisWeekPresentView = findViewById(R.id.wg);
        thisWeekTardyView = findViewById(R.id.wy);
        thisWeekAbsentView = findViewById(R.id.wr);
        thisMonthPresentView = findViewById(R.id.mg);
        thisMonthTardyView = findViewById(R.id.my);
        thisMonthAbsentView = findViewById(R.id.mr);
        lastMonthPresentView = findViewById(R.id.lg);
        lastMonthTardyView = findViewById(R.id.ly);
        lastMonthAbsentView = findViewById(R.id.lr);
        semesterPresentView = findViewById(R.id.cg);
        semesterTardyView = findViewById(R.id.cy);
        semesterAbsentView = findViewById(R.id.cr);

        studentPicture = findViewById(R.id.profile_image);
        studentName = findViewById(R.id.student_name);

        // For user type 0 the student bar is hidden and the user's own name is shown, because the
        // selected student is the saved user.
        if (getUserType() == 0) {
            RelativeLayout studentBar = findViewById(R.id.student_bar);
            studentBar.setVisibility(View.GONE);
            TextView student = findViewById(R.id.student_name2);
            student.setText(getSavedUser().getUser().getFull_name());
            student.setVisibility(View.VISIBLE);
            studentName.setVisibility(View.GONE);
            studentSelected = new ExtraDataStudent();
            if (getSavedUser() != null && getSavedUser().getUser() != null && getSavedUser().getUser().getId() != null) {
                // The same parsed id fills both student_id and user_id, since
                // getAttendanceForClass sends one and getSubjetData the other; a non-numeric id
                // throws NumberFormatException here.
                int idStudent = Integer.parseInt(getSavedUser().getUser().getId());
                studentSelected.setStudent_id(idStudent);
                studentSelected.setUser_id(idStudent);
            } else {
                // Without a saved user id there is no student to query, so the activity closes.
                finish();
            }
        }

        arrowDownButton.setOnClickListener(view -> showStudentDialog());

        // Starts the load chain that fills the year, semester, students and classes.
        fillParentInformation();

        // A new year clears the semester, the class and the subject list, because they belonged to
        // the old year. No request is sent, so the user must pick a semester next.
        yearSpinner.setOnClickListener(view -> showYears(years, new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES accion, Object... data) {
                if (accion == Enums.ACCIONES.SELECTED) {
                    yearSelected = (YearModel) data[0];
                    semesterSelected = null;
                    semesterSpinner.setText(getString(R.string.no_selection));
                    subjects = new ArrayList<>();
                    classSelected = null;
                    classSpinner.setText(R.string.no_selection);
                    yearSpinner.setText(yearSelected.getTitle());

                }
            }

            @Override
            public void OnErrorAction(GenericalError error) {

            }
        }));


        // The semester list comes from the chosen year, so the picker does nothing until a year is
        // set; a new semester reloads the classes.
        semesterSpinner.setOnClickListener(view -> {
            if (yearSelected != null)
                showSemesters(yearSelected.getSemesters(), new ActionInterface() {
                    @Override
                    public void OnActionSelected(Enums.ACCIONES accion, Object... data) {
                        if (accion == Enums.ACCIONES.SELECTED) {
                            semesterSelected = (SemesterObject) data[0];
                            semesterSpinner.setText(semesterSelected.getTitle());
                            getSubjetData();

                        }
                    }

                    @Override
                    public void OnErrorAction(GenericalError error) {

                    }
                });
        });


        // Shows the current subjects, which may be empty; picking one fetches that class's
        // attendance at once.
        classSpinner.setOnClickListener(view -> showClasses(subjects, new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES accion, Object... data) {
                if (accion == Enums.ACCIONES.SELECTED) {
                    classSelected = (SubjectClass) data[0];
                    classSpinner.setText(classSelected.getTitle());
                    getAttendanceForClass();
                }
            }

            @Override
            public void OnErrorAction(GenericalError error) {

            }
        }));


        ImageView question = findViewById(R.id.question);
        question.setOnClickListener(view -> {
            HelpDialog dialog = new HelpDialog();
            dialog.show(getSupportFragmentManager(), HelpDialog.TAG);
        });
    }

    /**
     * Opens only once the student list has loaded. The list goes to the dialog as a Gson JSON
     * string in its arguments, and the choice comes back through onStudentSelected.
     */
    private void showStudentDialog() {
        if (studentResponse != null && studentResponse.getDataStudent() != null) {
            FullScreenDialog fullScreenDialog = new FullScreenDialog();
            Bundle arguments = new Bundle();
            Gson gson = new Gson();
            String students = gson.toJson(studentResponse.getDataStudent());
            arguments.putString(FullScreenDialog.KEY_STUDENTS, students);
            fullScreenDialog.setArguments(arguments);
            fullScreenDialog.show(getSupportFragmentManager(), FullScreenDialog.TAG);
        }
    }

    private void fillParentInformation() {
        getYears();
    }


    /**
     * Shows progress and leaves it on while the chain continues into later requests; every branch
     * that stops the chain calls hideProgress.
     */
    public void getYears() {
        showProgress();

        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {

            @Override
            public void OnResultOk(Object data) {

                years = (YearModel[]) data;

                if (years != null) {
                    for (YearModel item : years) {
                        // Matches the year by comparing the saved school_year_id string with the
                        // id as text, so a saved "5" picks the year whose id is 5; the first match
                        // wins.
                        if (getSavedUser().getUser().getSchool_year_id().equals("" + item.getId())) {
                            yearSelected = item;
                            yearSpinner.setText(yearSelected.getTitle());
                            break;
                        }
                    }
                    if (yearSelected != null && yearSelected.getSemesters() != null) {
                        for (SemesterObject item : yearSelected.getSemesters()) {
                            // The semester must carry the saved school_year_id and have active
                            // equal to 1; the first such semester is preselected.
                            if (getSavedUser().getUser().getSchool_year_id().equals("" + item.getSchool_year_id()) &&
                                    item.getActive() == 1) {
                                semesterSelected = item;
                                semesterSpinner.setText(semesterSelected.getTitle());
                                break;
                            }
                        }
                    }

                    // Only with both year and semester known does loading go on: type 1 first
                    // fetches the students, whose callback then loads subjects, and other types
                    // load subjects at once. Otherwise the user must pick by hand.
                    if (yearSelected != null && semesterSelected != null) {
                        if (getUserType() == 1) {
                            getStudentsData();
                        } else {
                            getSubjetData();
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
                AppUtils.showGenericMessge(AttendaceActivity.this, error);
            }
        });

        // No query parameters; the request carries only the common headers.
        HashMap<String, String> params = new HashMap<>();
        netHelper.getRequestWithParams(YearModel[].class, CollegeOneAuth.GETYEARS, params, getCommonHeaders());
    }

    /**
     * Runs only when year, semester and class are all set, so a picker left empty sends nothing.
     */
    final void getAttendanceForClass() {

        if (yearSelected != null && semesterSelected != null && classSelected != null) {
            showProgress();


            HashMap<String, String> params = new HashMap<>();
            params.put("student_id", "" + studentSelected.getStudent_id());
            params.put("subject_id", getClassSelected());
            params.put("semester_id", getSemesterSelected());
            params.put("school_year_id", yearSelected.getId() + "");

            NetHelper netHelper = new NetHelper(this);
            netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {

                @Override
                public void OnResultOk(Object data) {
                    // Progress is hidden before the result is checked, so a null result still
                    // stops the spinner and shows the no-data message.
                    hideProgress();

                    attendanceResponse = (AttendanceResponse) data;

                    if (attendanceResponse != null) {
                        updateUIWithResult(attendanceResponse);
                    } else {
                        AppUtils.Show_Information(AttendaceActivity.this, getString(R.string.no_data_available), getString(R.string.attendance), R.drawable.error);
                    }
                }

                @Override
                public void OnError(GenericalError error) {
                    hideProgress();
                    AppUtils.showGenericMessge(AttendaceActivity.this, error);
                }
            });
            netHelper.getRequestWithParams(AttendanceResponse.class, CollegeOneAuth.GETATTENDACEFORCLASS, params, getCommonHeaders());
        }
    }

    /**
     * Shows no progress of its own and runs inside the progress started by getYears; its callbacks
     * hide it.
     */
    public void getStudentsData() {
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {

            @Override
            public void OnResultOk(Object data) {
                hideProgress();

                studentResponse = (StudentResponse) data;


                // With at least one student, the bar shows a student before getSubjetData runs,
                // because that request reads studentSelected's user_id.
                if (studentResponse != null && studentResponse.getDataStudent() != null && studentResponse.getDataStudent().size() > 0) {
                    fillStudentsInBar();
                    getSubjetData();
                } else {
                    AppUtils.Show_Information(AttendaceActivity.this, getString(R.string.no_data_available), getString(R.string.name_school), R.drawable.error);
                }

            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(AttendaceActivity.this, error);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // Students are looked up by the saved user's school and school year, not by the year
        // picked on screen.
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        params.put("school_year_id", getSavedUser().getUser().getSchool_year_id());

        netHelper.getRequestWithParams(StudentResponse.class, CollegeOneAuth.GETSTUDENTS, params, getCommonHeaders());
    }

    /**
     * Asks for the raw response as a String and parses it by hand, then passes the result to
     * parseResponseSubjects even when the string was null.
     */
    final void getSubjetData() {
        showProgress();


        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {

            @Override
            public void OnResultOk(Object data) {


                hideProgress();

                String jsonResponse = (String) data;
                ClassesResponseV2 responseV2 = new ClassesResponseV2();


                if (jsonResponse != null) {

                    try {
                        JSONObject jObject = new JSONObject(jsonResponse);
                        responseV2.setSuccess(jObject.getBoolean("success"));
                        responseV2.setMessage(jObject.getString("message"));

                        String stringData = jObject.get("data").toString();
                        // An empty JSON array becomes null data, which parseResponseSubjects
                        // treats as no classes.
                        if ("[]".equals(stringData)) {
                            responseV2.setData(null);
                        } else {
                            responseV2.setData(new Gson().fromJson(stringData, CollegeSubjet[].class));
                        }

                    } catch (Exception e) {
                        //Ignored
                    }

                }


                parseResponseSubjects(responseV2);

            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(AttendaceActivity.this, error);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        // Sends user_id as student_id; for type 0 both hold the same parsed id.
        params.put("student_id", "" + studentSelected.getUser_id());
        params.put("school_year_id", yearSelected.getId() + "");
        params.put("active_semester_id", getSemesterSelected());
        netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETCLASSESFORSTUDENT_V2, params, getCommonHeaders());
    }

    /**
     * Each call resets the class selection and its label first, so a new semester or student never
     * keeps a class from the previous list.
     */
    private void parseResponseSubjects(ClassesResponseV2 classesResponseV2) {

        try {
            subjects = new ArrayList<>();
            classSpinner.setText(R.string.no_selection);
            classSelected = null;
            // A null response, a missing or false success flag, or null or empty data all end with
            // an empty list.
            if (classesResponseV2 == null || classesResponseV2.getSuccess() == null || !classesResponseV2.getSuccess() || classesResponseV2.getData() == null || classesResponseV2.getData().length == 0) {

                subjects = new ArrayList<>();

                hideProgress();

                return;

            }

            subjects = new ArrayList<>();
            CollegeSubjet classes[] = classesResponseV2.getData();

            for (CollegeSubjet item : classes) {

                SubjectClass newItem = new SubjectClass();

                // Each server subject becomes a SubjectClass holding the id as text and the title.
                newItem.setId("" + item.getId());
                newItem.setTitle(item.getTitle());

                subjects.add(newItem);
            }

            // The order comes from SubjectClass's own natural ordering.
            Collections.sort(subjects);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void fillStudentsInBar() {
        // On the first load the first student in the list is chosen and the screen is not cleared;
        // after a dialog pick, the flag is consumed and the picked student is kept.
        if (!fromChange) {
            studentSelected = this.studentResponse.getDataStudent().get(0);
            updateControlsWith(studentSelected, false);
        } else fromChange = false;

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * A semester with id 7 gives "7"; with none selected the request gets "0".
     */
    private String getSemesterSelected() {

        if (semesterSelected != null) {
            return "" + semesterSelected.getId();
        } else {
            return "0";
        }
    }

    /**
     * Like getSemesterSelected: the class id as text, or "0" when no class is picked.
     */
    private String getClassSelected() {
        if (classSelected != null) {
            return "" + classSelected.getId();
        } else {
            return "0";
        }
    }


    private void updateControlsWith(ExtraDataStudent student, boolean itemChange) {


        // Glide loads the picture only for a non-empty URL, so a student without one keeps the
        // previous image.
        if (student != null && student.getPicture() != null && !student.getPicture().equals("")) {
            Glide.with(this)
                    .load(student.getPicture())
                    .into(studentPicture);
        }

        if (student != null) {
            studentName.setText(student.getName());
        }

        // Two or more students show the dropdown arrow; a single student hides it, since there is
        // nothing to switch to.
        if (this.studentResponse.getDataStudent().size() > 1) {
            arrowDownButton.setVisibility(View.VISIBLE);
        } else {
            arrowDownButton.setVisibility(View.GONE);
        }


        // A student change clears the counts, the calendar and the year and semester, so the user
        // picks again for the new student; onStudentSelected clears the class itself.
        if (itemChange) {
            thisWeekPresentView.setText("-");
            thisWeekTardyView.setText("-");
            thisWeekAbsentView.setText("-");
            thisMonthPresentView.setText("-");
            thisMonthTardyView.setText("-");
            thisMonthAbsentView.setText("-");
            lastMonthPresentView.setText("-");
            lastMonthTardyView.setText("-");
            lastMonthAbsentView.setText("-");
            semesterPresentView.setText("-");
            semesterTardyView.setText("-");
            semesterAbsentView.setText("-");
            classSpinner.setText(R.string.no_selection);

            if (calendar != null)
                calendar.clearEvents();


            yearSpinner.setText(R.string.no_selection);
            semesterSpinner.setText(R.string.no_selection);
            yearSelected = null;
            semesterSelected = null;
        }
    }

    /**
     * Old events are removed first, so days from the previous class never mix with the new ones.
     */
    private void updateUIWithResult(AttendanceResponse attendance) {
        if (calendar != null) {
            calendar.clearEvents();
            calendar.clearAllEvents();
        }


        // Each period is filled only when present; a missing period keeps whatever its labels
        // showed before.
        if (attendance.getThis_week() != null) {
            AttendacePTA attendacePTA = attendance.getThis_week();
            thisWeekPresentView.setText(attendacePTA.getPresent());
            thisWeekTardyView.setText(attendacePTA.getTardy());
            thisWeekAbsentView.setText(attendacePTA.getAbsent());
        }


        if (attendance.getThis_month() != null) {
            AttendacePTA attendacePTA = attendance.getThis_month();
            thisMonthPresentView.setText(attendacePTA.getPresent());
            thisMonthTardyView.setText(attendacePTA.getTardy());
            thisMonthAbsentView.setText(attendacePTA.getAbsent());
        }

        if (attendance.getLast_month() != null) {
            AttendacePTA attendacePTA = attendance.getLast_month();
            lastMonthPresentView.setText(attendacePTA.getPresent());
            lastMonthTardyView.setText(attendacePTA.getTardy());
            lastMonthAbsentView.setText(attendacePTA.getAbsent());
        }

        if (attendance.getThis_semester() != null) {
            AttendacePTA attendacePTA = attendance.getThis_semester();
            semesterPresentView.setText(attendacePTA.getPresent());
            semesterTardyView.setText(attendacePTA.getTardy());
            semesterAbsentView.setText(attendacePTA.getAbsent());
        }


        ArrayList<CalendarAtendance> eventsCalendar = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        if (attendance.getCalendar() != null) {
            // Each calendar entry is a map of strings with the keys title, date, description,
            // color, textColor and className; null entries are skipped.
            for (String key : attendance.getCalendar().keySet()) {
                Map<String, String> row = (Map<String, String>) attendance.getCalendar().get(key);

                CalendarAtendance event;

                if (row != null) {
                    event = new CalendarAtendance();
                    event.setTitle(row.get("title"));
                    event.setDate(row.get("date"));
                    event.setDescription(row.get("description"));
                    event.setColor(row.get("color"));
                    event.setTextColor(row.get("textColor"));
                    event.setClassName(row.get("className"));
                    eventsCalendar.add(event);
                }
            }
        }


        // Dates are parsed with the yyyy-MM-dd pattern, and the event time is that day's start in
        // the default time zone; an unparseable date is logged and that entry is skipped.
        for (CalendarAtendance calendarAtendance : eventsCalendar) {

            Date newDate;
            Event ev = null;

            try {

                newDate = sdf.parse(calendarAtendance.getDate());

                // Only three exact text colours, compared case-insensitively, produce an event,
                // mapped to the green, yellow and red attendance colours; any other text colour
                // adds nothing.
                if ("#76d63b".equalsIgnoreCase(calendarAtendance.getTextColor())) {
                    ev = new Event(newDate.getTime(), calendarAtendance.getTitle(), R.color.green_attendace);
                } else if ("#ffc32b".equalsIgnoreCase(calendarAtendance.getTextColor())) {
                    ev = new Event(newDate.getTime(), calendarAtendance.getTitle(), R.color.yellow);
                } else if ("#f33e39".equalsIgnoreCase(calendarAtendance.getTextColor())) {
                    ev = new Event(newDate.getTime(), calendarAtendance.getTitle(), R.color.red_attendace);
                }

                if (ev != null) {
                    calendar.addEvent(ev);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Matches the dialog's choice against the loaded list by the int value of student_id and uses
     * the first match; if none matches, nothing changes.
     */
    @Override
    public void onStudentSelected(ExtraDataStudent student) {

        for (ExtraDataStudent studentD :
                studentResponse.getDataStudent()) {
            if (student.getStudent_id().intValue() == studentD.getStudent_id().intValue()) {
                studentSelected = studentD;
                classSelected = null;
                semesterSelected = null;
                fromChange = true;
                updateControlsWith(studentSelected, true);
                break;

            }
        }

    }
}
