/*
 * Shows school or teacher notifications for the students returned for the signed-in user's school
 * and year. onCreate loads the student list. When the reply holds at least one student, the first
 * one fills the header bar and school notifications are fetched. The tab buttons, swipe-to-refresh
 * and picking another student all go through toggle, which clears the list and requests the set
 * chosen by type. Each reply is stored in notificationsResponse and drawn by updateUI: the stored
 * data passes through mergeNotification with the current type, and prepareNotificaciones sorts it
 * newest first and puts a date header before the first item of each date. Delete actions rework
 * the stored data and rebuild the list without a new request.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapters.NotificationsAdapter;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.dialogs.NotificationDetailDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeNotification;
import atpl.cc.collegeone.model.NotificationsResponse;
import atpl.cc.collegeone.restClasses.ApiRequestNotificaciones;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.StudentResponse;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import co.ceryle.radiorealbutton.RadioRealButtonGroup;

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
import java.util.LinkedList;
import java.util.Locale;

public class NotificacionesActivity extends BaseActivity implements ActionInterface, FullScreenDialog.OnStudentSelectedInterface {

    /**
     * Null until the students request succeeds; showStudentDialog and updateControlsWith read it
     * afterwards.
     */
    private StudentResponse studentResponse;
    /**
     * type holds a view id, R.id.button_school or R.id.button_parents, not a tab position; refresh
     * and prepareNotificaciones both branch on it.
     */
    private int type = 0;
    private CircleImageView student_Picture;
    private TextView studentname;
    private ExtraDataStudent studentSelected;
    private ImageView arrow_down_button;
    /**
     * The last reply for the shown tab; updateUI and the delete path replace its data with the
     * list returned by mergeNotification.
     */
    private NotificationsResponse notificationsResponse;
    private SwipeRefreshLayout swipe;
    /**
     * Set by onStudentSelected; it stays set until the next students reply reaches
     * fillStudentsInBar, which then keeps the chosen student instead of falling back to the first
     * one.
     */
    boolean fromChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificaciones);

        ImageView arrowButton = findViewById(R.id.arrow_bac);
        arrowButton.setOnClickListener(view -> onBackPressed());

        RadioRealButtonGroup group = findViewById(R.id.tipo_invoices);
        group.setPosition(0);
        // Position 0 is the school button, so type is set to match before any refresh or reload
        // reads it.
        type = R.id.button_school;
        // Position 0 maps to the school tab; every other position maps to the teacher tab.
        group.setOnClickedButtonListener((button, position) -> {
            if (position == 0) {

                toggle(R.id.button_school);
            } else {

                toggle(R.id.button_parents);
            }
        });

        arrow_down_button = findViewById(R.id.arrow_down_button);
        student_Picture = findViewById(R.id.profile_image);
        studentname = findViewById(R.id.student_name);

        arrow_down_button.setOnClickListener(view -> showStudentDialog());
        // swipe is assigned below; the notification callbacks call swipe.setRefreshing, so they
        // need it set by the time a reply arrives.
        getStudentsData();

        swipe = findViewById(R.id.swipe);
        // One divider for the list; the rebuilds below only swap its adapter.
        ((RecyclerView) findViewById(R.id.list_notifications)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // A refresh repeats the current tab through toggle; on the teacher tab with user type 1 it
        // shows the blocking message instead of fetching.
        swipe.setOnRefreshListener(() -> toggle(type));
    }

    public void getStudentsData() {

        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {

                hideProgress();
                studentResponse = (StudentResponse) response;
                // At least one student is needed. Otherwise an information dialog is shown and no
                // notifications are requested.
                if (studentResponse != null && studentResponse.getDataStudent() != null && studentResponse.getDataStudent().size() > 0) {
                    fillStudentsInBar();
                    // This always loads the school tab, and getNotificationsFromSchool resets type
                    // to match.
                    getNotificationsFromSchool();
                } else {
                    AppUtils.Show_Information(NotificacionesActivity.this, getString(R.string.no_data_available), getString(R.string.name_school), R.drawable.error);

                }
            }

            @Override
            public void OnError(GenericalError error) {

                hideProgress();
                AppUtils.showGenericMessge(NotificacionesActivity.this, error);
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        // getSavedUser().getUser() must be non-null here; both ids come from it.
        params.put("school_id", getSavedUser().getUser().getSchool_id());
        params.put("school_year_id", getSavedUser().getUser().getSchool_year_id());
        helper.getRequestWithParams(StudentResponse.class, CollegeOneAuth.GETSTUDENTS, params, getCommonHeaders());
    }

    private void fillStudentsInBar() {
        if (!fromChange) {
            // The first student in the reply is the default selection.
            studentSelected = studentResponse.getDataStudent().get(0);
            updateControlsWith(studentSelected, false);
        } else {
            fromChange = false;
        }
    }


    private void updateControlsWith(ExtraDataStudent data, boolean reload) {


        // A picture is loaded only when it is non-empty. Otherwise the view keeps whatever image
        // it already held.
        if (data != null && data.getPicture() != null && !data.getPicture().equals("")) {
            Glide.with(this).load(data.getPicture()).into(student_Picture);
        }
        if (data != null) {
            studentname.setText(data.getName());
        }

        // The picker arrow is shown only when there are two or more students to choose from.
        if (studentResponse.getDataStudent().size() > 1) {
            arrow_down_button.setVisibility(View.VISIBLE);
        } else {
            arrow_down_button.setVisibility(View.GONE);

        }
        // Picking a student reloads the tab that is shown, with the same rules as tapping it.
        if (reload) {
            toggle(type);
        }
    }

    private void showStudentDialog() {
        if (studentResponse == null || studentResponse.getDataStudent() == null) {
            return;
        }
        FullScreenDialog dFragment = new FullScreenDialog();
        final Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The student list reaches the dialog as a Gson JSON string under KEY_STUDENTS.
        String json = gson.toJson(studentResponse.getDataStudent());

        bundle.putString(FullScreenDialog.KEY_STUDENTS, json);

        dFragment.setArguments(bundle);
        // Show DialogFragment
        dFragment.show(getSupportFragmentManager(), FullScreenDialog.TAG);

    }

    private void updateUI() {
        // The list is filled only for a non-null reply with success true and non-empty data; every
        // other case takes the empty-state branch below.
        if (notificationsResponse != null && notificationsResponse.getSuccess() && notificationsResponse.getData() != null && !notificationsResponse.getData().isEmpty()) {
            RelativeLayout noData = findViewById(R.id.no_results);
            noData.setVisibility(View.GONE);
            RelativeLayout results = findViewById(R.id.results);
            results.setVisibility(View.VISIBLE);
            final RecyclerView listNotifications = findViewById(R.id.list_notifications);
            listNotifications.setItemAnimator(new DefaultItemAnimator());
            listNotifications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            // The merged list is built from the stored data with the current type; an empty result
            // shows no_results with an empty adapter.
            ArrayList<CollegeNotification> notif = mergeNotification(notificationsResponse.getData(), type);
            if (notif.isEmpty()) {

                noData.setVisibility(View.VISIBLE);
                results.setVisibility(View.VISIBLE);
                listNotifications.setItemAnimator(new DefaultItemAnimator());
                listNotifications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                listNotifications.setAdapter(new NotificationsAdapter(new LinkedList<>(), this));
            } else {
                // The stored data is replaced with the merged list, so a later delete starts from
                // this list.
                notificationsResponse.setData(notif);
                LinkedList<CollegeNotification> finalData = prepareNotificaciones(notificationsResponse);
                listNotifications.setItemAnimator(new DefaultItemAnimator());
                listNotifications.setAdapter(new NotificationsAdapter(finalData, this));
            }
        } else {
            RelativeLayout noData = findViewById(R.id.no_results);
            noData.setVisibility(View.VISIBLE);
            RelativeLayout results = findViewById(R.id.results);
            results.setVisibility(View.VISIBLE);
            final RecyclerView listNotifications = findViewById(R.id.list_notifications);
            listNotifications.setItemAnimator(new DefaultItemAnimator());
            listNotifications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            listNotifications.setAdapter(new NotificationsAdapter(new LinkedList<>(), this));
        }
    }

    private void getNotificationsFromSchool() {
        type = R.id.button_school;

        showProgress();

        NetHelper helper = new NetHelper(NotificacionesActivity.this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                hideProgress();
                swipe.setRefreshing(false);

                notificationsResponse = (NotificationsResponse) response;
                updateUI();
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                swipe.setRefreshing(false);

                AppUtils.showGenericMessge(NotificacionesActivity.this, error);
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("school_year_id", getSavedUser().getUser().getSchool_year_id());

        helper.getRequestWithParams(NotificationsResponse.class, CollegeOneAuth.GETSCHOOLNOTIFICATIONS, params, getCommonHeaders());
    }

    private void getNotificationsFromTeachers() {
        type = R.id.button_parents;
        showProgress();


        NetHelper helper = new NetHelper(NotificacionesActivity.this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                hideProgress();
                swipe.setRefreshing(false);


                notificationsResponse = (NotificationsResponse) response;
                updateUI();
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                swipe.setRefreshing(false);

                AppUtils.showGenericMessge(NotificacionesActivity.this, error);
            }
        });
        ApiRequestNotificaciones request = new ApiRequestNotificaciones();
        request.setSchool_id(getSavedUser().getUser().getSchool_id());
        request.setSchool_year_id(getSavedUser().getUser().getSchool_year_id());
        helper.postRequestWithParams(request, CollegeOneAuth.GETTEACHERNOTIFICATIONS, NotificationsResponse.class, getCommonHeaders());
    }

    /**
     * Parses each date string, sorts newest first, then interleaves header entries. For example,
     * sorted items with date strings A, A, B give header A, item, item, header B, item, which is
     * five entries. Every item also gets erase false and a notification_type of 1 on the school
     * tab, 0 otherwise.
     */
    private LinkedList<CollegeNotification> prepareNotificaciones(NotificationsResponse notificationsResponse) {
        LinkedList<CollegeNotification> unsortedList = new LinkedList<CollegeNotification>();
        LinkedList<CollegeNotification> finalList = new LinkedList<CollegeNotification>();
        HashMap<String, String> dates = new HashMap<>();

        // Only the leading yyyy-MM-dd part of each date string is parsed; parse ignores any text
        // after a match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (CollegeNotification notification : notificationsResponse.getData()) {
            if (notification.getDate() != null) {
                try {
                    Date auxDate = format.parse(notification.getDate());
                    // The fallback to the current time covers a null result; a ParseException
                    // below leaves real_date unchanged.
                    if (auxDate != null) {
                        notification.setReal_date(auxDate);

                    } else {
                        notification.setReal_date(new Date());
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            unsortedList.add(notification);
        }
        // Order comes from CollegeNotification's own compareTo, reversed.
        Collections.sort(unsortedList, Collections.reverseOrder());
        for (CollegeNotification notification : unsortedList) {
            notification.setErase(false);
            if (type == R.id.button_school) {
                notification.setNotification_type(1);
            } else {
                notification.setNotification_type(0);
            }

            // Headers are keyed by the raw date string. Null dates share one header, since HashMap
            // accepts a null key.
            if (!dates.containsKey(notification.getDate())) {
                dates.put(notification.getDate(), notification.getDate());

                CollegeNotification header = new CollegeNotification();
                header.setTitle(notification.getDate());
                // The boolean overload of setTitle is set only on the header entries built here.
                header.setTitle(true);
                // The header copies its first item's real_date.
                header.setReal_date(notification.getReal_date());
                finalList.add(header);
                finalList.add(notification);
            } else {
                finalList.add(notification);
            }
        }
        return finalList;
    }

    /**
     * The adapter is cleared first, so the old list is not shown while the new request runs or
     * when the teacher tab is blocked.
     */
    private void toggle(int id) {

        ((RecyclerView) findViewById(R.id.list_notifications)).setAdapter(null);
        switch (id) {
            case R.id.button_school:
                getNotificationsFromSchool();
                break;
            case R.id.button_parents:
                // For user type 1 the teacher tab is not loaded. type keeps its previous value and
                // the list stays empty.
                if (getUserType() == 1) {
                    GenericalError err = new GenericalError("Action not available");
                    // The listener methods are empty, so closing the message only dismisses it.
                    AppUtils.showGenericMessge(this, err, new ActionInterface() {
                        @Override
                        public void OnActionSelected(Enums.ACCIONES action, Object... data) {

                        }

                        @Override
                        public void OnErrorAction(GenericalError error) {

                        }
                    });
                } else {
                    getNotificationsFromTeachers();
                }
                break;
        }
    }

    @Override
    public void OnErrorAction(GenericalError error) {

    }

    @Override
    public void OnActionSelected(Enums.ACCIONES action, Object... data) {

        // A delete calls deleteNotification, then rebuilds the list from the stored data through
        // mergeNotification; no new request is made.
        if (action == Enums.ACCIONES.DELETE) {
            final RecyclerView listNotifications = findViewById(R.id.list_notifications);

            CollegeNotification selected = (CollegeNotification) data[0];
            if (selected != null) {
                deleteNotification(selected);
                if (notificationsResponse != null) {
                    ArrayList<CollegeNotification> notif = mergeNotification(notificationsResponse.getData(), type);
                    if (notif.isEmpty()) {
                        RelativeLayout noData = findViewById(R.id.no_results);
                        noData.setVisibility(View.VISIBLE);
                        RelativeLayout results = findViewById(R.id.results);
                        results.setVisibility(View.VISIBLE);
                        listNotifications.setItemAnimator(new DefaultItemAnimator());
                        listNotifications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        listNotifications.setAdapter(new NotificationsAdapter(new LinkedList<>(), this));
                    } else {
                        RelativeLayout noData = findViewById(R.id.no_results);
                        // Here no_results is made INVISIBLE and keeps its space, while updateUI
                        // uses GONE.
                        noData.setVisibility(View.INVISIBLE);

                        notificationsResponse.setData(notif);
                        LinkedList<CollegeNotification> finalData = prepareNotificaciones(notificationsResponse);
                        listNotifications.setItemAnimator(new DefaultItemAnimator());
                        listNotifications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        listNotifications.setAdapter(new NotificationsAdapter(finalData, this));
                    }
                }
            }
        }

        // SELECTED opens the detail dialog for the notification in data[0].
        if (action == Enums.ACCIONES.SELECTED) {
            NotificationDetailDialog dialog = NotificationDetailDialog.newInstance((CollegeNotification) data[0]);
            dialog.show(getSupportFragmentManager(), NotificationDetailDialog.TAG);
        }
    }

    @Override
    public void onStudentSelected(ExtraDataStudent selected) {


        // Students are matched by intValue() of their ids, so equal values match even when they
        // are different objects. The first match wins, and no match changes nothing.
        for (ExtraDataStudent student : studentResponse.getDataStudent()) {

            if (selected.getStudent_id().intValue() == student.getStudent_id().intValue()) {
                studentSelected = student;
                fromChange = true;
                // reload is true, so toggle(type) refetches the current tab; the request for
                // either tab carries only the school and year ids.
                updateControlsWith(studentSelected, true);
                break;
            }
        }
    }
}
