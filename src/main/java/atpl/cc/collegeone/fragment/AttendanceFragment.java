/*
 * Shows one student's attendance for one class, as present, tardy and absent counts for this week,
 * this month, last month and the semester, plus colored days on a calendar. On view creation it
 * takes the year list cached on the host or fetches it. It then preselects the year matching the
 * user's school_year_id and that year's active semester, and loads the student's classes. Picking
 * a semester reloads the classes, and picking a class requests attendance and fills the counters
 * and calendar. Each network call shows the shared progress indicator and hides it in both its
 * success and error callbacks.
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

import atpl.cc.collegeone.custom.CalenderEvent;
import atpl.cc.collegeone.custom.model.Event;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.AttendacePTA;
import atpl.cc.collegeone.restClasses.AttendanceResponse;
import atpl.cc.collegeone.restClasses.CalendarAtendance;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.restClasses.YearModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceFragment extends BaseFragment {
	public static final String TAG = AttendanceFragment.class.getSimpleName();

	/**
	 * Comes from the host cache or the years request; setSpinners iterates it, so it must be
	 * non-null before that call.
	 */
	private YearModel[] years;
	YearModel yearSelected;
	SemesterObject semesterSelected;
	SubjectClass classSelected;

	TextView semesterSpinner, yearSpinner, classSpinner;
	/**
	 * Each run of three cells receives the present, tardy and absent values of one period, in the
	 * order updateUIWithResult fills them.
	 */
	private TextView wg, wy, wr, mg, my, mr, lg, ly, lr, cg, cy, cr;
	private CalenderEvent calendar;
	private Button studentName;
	ExtraDataStudent studentSelected;
	private AttendanceResponse attendanceResponse;
	/**
	 * Choices for the class picker; replaced by a new list whenever the semester changes, the year
	 * changes or a subject response arrives.
	 */
	ArrayList<SubjectClass> subjects = new ArrayList<>();
	boolean fromChange = false;

	@Override
	public void onAttach(Context context) {
		// Must run first because the base class sets the host reference there, and
		// getStudentSelected reads it.
		super.onAttach(context);
		// Copies the host's current student so initViews can show the name; the field stays null
		// when the host has none.
		if (getStudentSelected() != null)
			studentSelected = getStudentSelected();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews(view);

		// Reuses the year list cached on the host when present; otherwise it requests it, and
		// setSpinners then runs from the response callback.
		if (getYearModel() == null) {
			fetchYears();
		} else {
			years = getYearModel();
			setSpinners();
		}

		// Keeps this instance, and with it the current selections, when the host activity is
		// recreated.
		setRetainInstance(true);
	}

	private void initViews(View v) {
		yearSpinner = v.findViewById(R.id.year_selector);
		semesterSpinner = v.findViewById(R.id.semester_selector);
		studentName = v.findViewById(R.id.student_selected_name);
		classSpinner = v.findViewById(R.id.class_selector);
		calendar = v.findViewById(R.id.calender_event);

		wg = v.findViewById(R.id.wg);
		wy = v.findViewById(R.id.wy);
		wr = v.findViewById(R.id.wr);

		mg = v.findViewById(R.id.mg);
		my = v.findViewById(R.id.my);
		mr = v.findViewById(R.id.mr);

		lg = v.findViewById(R.id.lg);
		ly = v.findViewById(R.id.ly);
		lr = v.findViewById(R.id.lr);

		cg = v.findViewById(R.id.cg);
		cy = v.findViewById(R.id.cy);
		cr = v.findViewById(R.id.cr);

		// The student may already be known from onAttach, but the name button only exists from
		// this point on.
		if (studentSelected != null)
			updateStudentName();
	}

	private void fetchYears() {
		showProgress();

		NetHelper netHelper = new NetHelper(getContext());
		netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
			@Override
			public void OnResultOk(Object response) {
				hideProgress();
				// The request asks for YearModel[], so the response is cast to it; a null result
				// leaves the pickers without listeners.
				years = (YearModel[]) response;
				if (years != null) {
					setSpinners();
				}
			}

			@Override
			public void OnError(GenericalError error) {
				hideProgress();
				AppUtils.showGenericMessge(getContext(), error);
			}
		});
		// The year list needs no query parameters, only the shared headers.
		netHelper.getRequestWithParams(YearModel[].class, CollegeOneAuth.GETYEARS, new HashMap<String, String>(), getCommonHeaders());
	}

	private void setSpinners() {
		for (YearModel yearModel : years) {
			// Compares as strings, because the model id is turned into text with + "", so id 7
			// becomes "7". Without a match yearSelected keeps its previous value, which is null on
			// first load, and nothing further is preselected.
			if (getUser().getUser().getSchool_year_id().equals(yearModel.getId() + "")) {
				yearSelected = yearModel;
				yearSpinner.setText(yearSelected.getTitle());
				break;
			}
		}

		if (yearSelected != null && yearSelected.getSemesters() != null) {
			for (SemesterObject semester : yearSelected.getSemesters()) {
				// A semester is taken only if it belongs to the user's school year and its active
				// flag equals 1; the first such semester wins.
				if (getUser().getUser().getSchool_year_id().equals(semester.getSchool_year_id() + "")) {
					if (semester.getActive() == 1) {
						semesterSelected = semester;
						semesterSpinner.setText(semesterSelected.getTitle());
						break;
					}
				}
			}
		}

		// Classes load automatically only when both defaults were found.
		if (yearSelected != null && semesterSelected != null) {
			getSubjetData(studentSelected, true);
		}

		// Choosing a year resets the semester label and the class list but loads nothing; the user
		// must then pick a semester.
		yearSpinner.setOnClickListener(view -> {
			showYears(years, new ActionInterface() {
				@Override
				public void OnActionSelected(Enums.ACCIONES accion, Object... args) {
					if (accion == Enums.ACCIONES.SELECTED) {
						yearSelected = (YearModel) args[0];
						semesterSpinner.setText(getString(R.string.no_selection));
						semesterSelected = null;
						subjects = new ArrayList<>();
						yearSpinner.setText(yearSelected.getTitle());
					}
				}

				@Override
				public void OnErrorAction(GenericalError error) {

				}
			});
		});
		// The semester picker opens only once a year is chosen; a selection reloads the class list
		// for the current student.
		semesterSpinner.setOnClickListener(view -> {
			if (yearSelected != null) {
				showSemesters(yearSelected.getSemesters(), new ActionInterface() {
					@Override
					public void OnActionSelected(Enums.ACCIONES accion, Object... args) {
						if (accion == Enums.ACCIONES.SELECTED) {
							semesterSelected = (SemesterObject) args[0];
							semesterSpinner.setText(semesterSelected.getTitle());
							subjects = new ArrayList<>();
							getSubjetData(studentSelected, true);
						}
					}

					@Override
					public void OnErrorAction(GenericalError error) {

					}
				});

			}
		});
		// Choosing a class starts the attendance request for the current year, semester and class.
		classSpinner.setOnClickListener(view -> {
			showClasses(subjects, new ActionInterface() {
				@Override
				public void OnActionSelected(Enums.ACCIONES accion, Object... args) {
					if (accion == Enums.ACCIONES.SELECTED) {
						classSelected = (SubjectClass) args[0];
						classSpinner.setText(classSelected.getTitle());
						getAttendanceForClass();
					}
				}

				@Override
				public void OnErrorAction(GenericalError error) {

				}
			});
		});

	}

	/**
	 * Does nothing unless year, semester and class are all chosen. studentSelected must be
	 * non-null. school_year_id is taken from the chosen year.
	 */
	final void getAttendanceForClass() {
		if (yearSelected != null && semesterSelected != null && classSelected != null) {
			showProgress();
			// Ids are sent as text. getClassSelected and getSemesterSelected fall back to "0" when
			// nothing is chosen, but the guard above means both are set here.
			HashMap<String, String> params = new HashMap<>();
			params.put("student_id", studentSelected.getStudent_id() + "");
			params.put("subject_id", getClassSelected());
			params.put("semester_id", getSemesterSelected());
			params.put("school_year_id", yearSelected.getId() + "");

			NetHelper netHelper = new NetHelper(getContext());
			netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
				@Override
				public void OnResultOk(Object response) {
					hideProgress();
					attendanceResponse = (AttendanceResponse) response;
					if (attendanceResponse != null) {
						updateUIWithResult(attendanceResponse);
					} else {
						// A null body shows an information dialog and does not reset the counters,
						// so the earlier values stay visible.
						AppUtils.Show_Information(getContext(),
								getString(R.string.no_data_available),
								getString(R.string.attendance),
								R.drawable.error);
					}
				}

				@Override
				public void OnError(GenericalError error) {
					hideProgress();
					AppUtils.showGenericMessge(getContext(), error);
				}
			});
			netHelper.getRequestWithParams(AttendanceResponse.class, CollegeOneAuth.GETATTENDACEFORCLASS, params, getCommonHeaders());
		}
	}

	private void updateUIWithResult(AttendanceResponse result) {
		// Marks from the previous class are removed before the new ones are added.
		if (calendar != null) {
			calendar.clearEvents();
			calendar.clearAllEvents();
		}
		// Each period is optional; when one is missing, its three cells keep their previous text.
		if (result.getThis_week() != null) {
			AttendacePTA week = result.getThis_week();
			wg.setText(week.getPresent());
			wy.setText(week.getTardy());
			wr.setText(week.getAbsent());
		}
		if (result.getThis_month() != null) {
			AttendacePTA month = result.getThis_month();
			mg.setText(month.getPresent());
			my.setText(month.getTardy());
			mr.setText(month.getAbsent());
		}

		if (result.getLast_month() != null) {
			AttendacePTA lastMonth = result.getLast_month();
			lg.setText(lastMonth.getPresent());
			ly.setText(lastMonth.getTardy());
			lr.setText(lastMonth.getAbsent());
		}
		if (result.getThis_semester() != null) {
			AttendacePTA sem = result.getThis_semester();
			cg.setText(sem.getPresent());
			cy.setText(sem.getTardy());
			cr.setText(sem.getAbsent());
		}

		// Calendar entries arrive as untyped maps under arbitrary keys. Each non-null entry is
		// copied into a CalendarAtendance, and the keys are not used further.
		ArrayList<CalendarAtendance> calendarResult = new ArrayList<>();
		// Dates must be year-month-day separated by dashes. Any other form throws ParseException,
		// which is logged and skips only that entry.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		if (result.getCalendar() != null) {
			for (String key : result.getCalendar().keySet()) {
				Map atendance = (Map) result.getCalendar().get(key);
				if (atendance != null) {
					CalendarAtendance atendanceObj = new CalendarAtendance();
					atendanceObj.setTitle((String) atendance.get("title"));
					atendanceObj.setDate((String) atendance.get("date"));
					atendanceObj.setDescription((String) atendance.get("description"));
					atendanceObj.setColor((String) atendance.get("color"));
					atendanceObj.setTextColor((String) atendance.get("textColor"));
					atendanceObj.setClassName((String) atendance.get("className"));
					calendarResult.add(atendanceObj);
				}
			}
		}
		for (CalendarAtendance atendance : calendarResult) {
			try {
				Date date = sdf.parse(atendance.getDate());
				Event event = null;
				// Only these three textColor values, compared ignoring case, produce an event. Any
				// other value, including null, leaves event null and the day unmarked.
				if ("#76d63b".equalsIgnoreCase(atendance.getTextColor())) {
					// green
					event =  new Event(date.getTime(), atendance.getTitle(), R.color.green_attendace);
				} else if ("#ffc32b".equalsIgnoreCase(atendance.getTextColor())) {
					// yellow
					event =  new Event(date.getTime(), atendance.getTitle(), R.color.yellow);
				} else if ("#f33e39".equalsIgnoreCase(atendance.getTextColor())) {
					// red
					event =  new Event(date.getTime(), atendance.getTitle(), R.color.red_attendace);
				}
				if (event != null) {
					calendar.addEvent(event);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	private String getClassSelected() {
		// Returns "0" when no class is chosen.
		return classSelected != null ? classSelected.getId() + "" : "0";
	}

	/**
	 * The request reads the studentSelected field and the chosen year, so yearSelected must be set
	 * before calling.
	 */
	final void getSubjetData(ExtraDataStudent student, boolean editsEnabled) {
		showProgress();
		NetHelper netHelper = new NetHelper(getContext());
		netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
			@Override
			public void OnResultOk(Object response) {
				// Requested as String because the body is a JSON object mapping ids to titles,
				// which is parsed by hand below.
				String result = (String) response;
				parseResponseSubjects(result);
				hideProgress();

			}

			@Override
			public void OnError(GenericalError error) {
				hideProgress();
				AppUtils.showGenericMessge(getContext(), error);
			}
		});

		HashMap<String, String> params = new HashMap<>();
		params.put("school_year_id", yearSelected.getId() + "");
		params.put("student_id", studentSelected.getStudent_id() + "");
		params.put("semester_id", getSemesterSelected());
		netHelper.getRequestWithParams(String.class, CollegeOneAuth.GETCLASSESFORSTUDENT, params, getCommonHeaders());
	}

	private String getSemesterSelected() {
		return semesterSelected != null ? semesterSelected.getId() + "" : "0";
	}

	private void parseResponseSubjects(String result) {
		try {
			// Any new subject list drops the previous class choice and its label before parsing
			// starts.
			subjects = new ArrayList<>();
			classSpinner.setText(R.string.no_selection);
			classSelected = null;
			// An empty JSON array means there are no classes. Otherwise the body must be a JSON
			// object, and a malformed one is logged and leaves the list empty.
			if (result != null && "[]".equals(result.trim())) {
				subjects = new ArrayList<>();
				classSpinner.setText("No classes found");
			} else {
				JSONObject obj = new JSONObject(result);
				// Each key is a subject id and its value is the title; for example
				// {"12":"Physics"} yields id "12", idNumber 12 and title Physics.
				for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
					String key = iter.next();
					try {
						Object value = obj.get(key);
						SubjectClass subjectClass = new SubjectClass();
						subjectClass.setId(key);
						subjectClass.setIdNumber(Integer.valueOf(key));
						subjectClass.setTitle((String) value);
						subjects.add(subjectClass);
					} catch (JSONException e) {
					}
				}
				// Uses SubjectClass's natural ordering.
				Collections.sort(subjects);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the name label from the stored student on each resume.
		updateStudentName();
	}

	private void updateStudentName() {
		if (studentSelected != null && studentName != null)
			studentName.setText("Attendance for : " + studentSelected.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_attendance, container, false);
	}

	@Override
	public void updateDataWithStudentSelected(String type) {
		// Reacts only when the type names this fragment's TAG.
		if (TAG.equals(type)) {
			studentSelected = getStudentSelected();

			updateStudentName();

			// Dashes show that no counts are loaded for the new student.
			wg.setText("-");
			wy.setText("-");
			wr.setText("-");
			mg.setText("-");
			my.setText("-");
			mr.setText("-");
			lg.setText("-");
			ly.setText("-");
			lr.setText("-");
			cg.setText("-");
			cy.setText("-");
			cr.setText("-");

			classSpinner.setText(R.string.no_selection);
			if (calendar != null) {
				// Only clearEvents runs here, whereas updateUIWithResult also calls
				// clearAllEvents.
				calendar.clearEvents();
			}

			yearSpinner.setText(R.string.no_selection);
			semesterSpinner.setText(R.string.no_selection);

			// Nothing is reloaded here, so the user has to pick a year and a semester again;
			// classSelected and subjects keep their values.
			yearSelected = null;
			semesterSelected = null;
		}
	}
}
