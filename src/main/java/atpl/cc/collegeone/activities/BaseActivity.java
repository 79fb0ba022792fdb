/*
 * Gives every screen a shared base activity: slide transitions, a shared progress dialog, optional
 * blocking of the back button, and list dialogs that report the chosen item through an
 * ActionInterface. It also keeps session data as Gson JSON in one private SharedPreferences file
 * named PREFS. That data covers the logged-in user with its token, the login credentials, the
 * removed notifications, the year list and the selected student. Readers such as getCommonHeaders,
 * getUserType and getInstitutionType derive request headers and role codes from the saved user, so
 * saveUser has to run first or those readers see no user.
 */
package atpl.cc.collegeone.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import atpl.cc.collegeone.adapter.StudentSelectorAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeNotification;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GpaType;
import atpl.cc.collegeone.restClasses.LoginModel;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import atpl.cc.collegeone.restClasses.StudentResponse;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.restClasses.YearModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.SharedPref;

import com.college.one.cbs.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BaseActivity extends AppCompatActivity {
    /**
     * Name of the SharedPreferences file that every save, get and clean method in this class reads
     * and writes, each with MODE_PRIVATE.
     */
    public static final String PREFS = "PREFS";
    public static final String USER_KEY = "USER_KEY";
    public static final String USER_CREDENTIALS = "USER_CREDENTIALS";
    public static final String NOTIFICATIONS = "notifications";
    public static final String YEAR = "years";
    public static final String STUDENT_SELECTED = "STUDENT_SELECTED";
    /**
     * Return codes of getInstitutionType: UKNOWN when the saved user has no school data, otherwise
     * UNIVERSYTY or COLLEGE.
     */
    public static final int UKNOWN = -99;
    public static final int UNIVERSYTY = 0;
    public static final int COLLEGE = 1;
    /**
     * When false, onBackPressed sends the task to the background instead of leaving the screen;
     * onCreate sets it to true and setBackEnabled changes it.
     */
    private boolean backEnabled;
    /**
     * Tracks whether viewDialog is on screen, so repeated showProgress or hideProgress calls do
     * not show or dismiss it twice; it is only read and written inside runOnUiThread blocks.
     */
    private boolean isShowing = false;
    public static final String TAG = BaseActivity.class.getSimpleName();
    private AlertDialog viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backEnabled = true;
        // One progress dialog is built per activity and reused by showProgress and hideProgress
        // for the activity's whole life.
        viewDialog = AppUtils.Show_ProgressAlert(this);

        //Set full screen and disable keyboard when open the activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect if it runs before a content view is set, so this
        // must stay in onCreate ahead of any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it replaces the default close
        // transition; every finish, including the one in gotoActivity, slides out to the right.
        overridePendingTransitionExit();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Each start made through this activity, including gotoActivity and
        // gotoActivityAndFinishAll, plays the slide-from-right enter animation.
        overridePendingTransitionEnter();
    }

    public void gotoActivity(Class clazz, boolean finishActivity) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        if (finishActivity) {
            // The new activity is started before this one finishes, so the enter animation is set
            // first and the exit animation from finish() follows.
            finish();
        }
    }

    public void gotoActivityAndFinishAll(Class clazz) {
        // The application context is used because FLAG_ACTIVITY_NEW_TASK allows starting from a
        // non-activity context.
        Intent intent = new Intent(getApplicationContext(), clazz);
        // The task is cleared, so the target is the only activity left.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void saveCredentials(LoginModel loginModel) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        Gson gson = new Gson();
        // The whole LoginModel is stored as one JSON string, and any earlier credentials under the
        // same key are replaced.
        edit.putString(USER_CREDENTIALS, gson.toJson(loginModel));
        edit.apply();
    }

    public LoginModel getCredentials() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(USER_CREDENTIALS, "");
        Gson gson = new Gson();
        // When no credentials are stored, the default empty string makes Gson return null, so
        // callers must handle a null LoginModel.
        return gson.fromJson(json, LoginModel.class);
    }

    public void deleteNotification(CollegeNotification notification) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String json = prefs.getString(NOTIFICATIONS, "");
        Gson gson = new Gson();
        // Gson builds an ArrayList for a List type, which is what makes the assignment to
        // ArrayList work at run time.
        ArrayList<CollegeNotification> deletedNotifications = gson.fromJson(json, new TypeToken<List<CollegeNotification>>() {
        }.getType());
        // With nothing stored, Gson yields null and the list starts empty.
        if (deletedNotifications == null) {
            deletedNotifications = new ArrayList<>();
        }
        // The notification is added to the stored list of removed ones, once per id.
        for (CollegeNotification item : deletedNotifications) {
            if (Objects.equals(item.getId(), notification.getId())) {
                return;
            }
        }
        deletedNotifications.add(notification);
        edit.putString(NOTIFICATIONS, new Gson().toJson(deletedNotifications));
        edit.apply();
    }

    /**
     * Returns the incoming list minus any notification the user removed earlier in the given tab.
     * For example, if incoming ids are 5, 7 and 9 on the school tab and the stored list holds id 7
     * with type 1 and id 9 with type 0, the result holds 5 and 9. For a type matching neither
     * button id the filter stays empty, and the incoming list object itself is returned unchanged.
     */
    public ArrayList<CollegeNotification> mergeNotification(ArrayList<CollegeNotification> notifications, int type) {
        ArrayList<CollegeNotification> notificationsNews = new ArrayList<>();
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(NOTIFICATIONS, "");
        Gson gson = new Gson();
        ArrayList<CollegeNotification> deletedNotifications = gson.fromJson(json, new TypeToken<List<CollegeNotification>>() {
        }.getType());

        ArrayList<CollegeNotification> fil = new ArrayList<>();
        // The stored NOTIFICATIONS list holds notifications the user removed; only entries whose
        // tab kind (notification_type) matches the tab are kept (school tab takes 1, parents tab
        // takes 0) before they are subtracted from the incoming list.
        if (type == R.id.button_school) {
            if (deletedNotifications != null) {

                //filter by school notifications
                for (CollegeNotification n : deletedNotifications) {
                    if (n.getNotification_type() == 1) {
                        fil.add(n);
                    }
                }
            }
        } else if (type == R.id.button_parents) {
            if (deletedNotifications != null) {

                //filter by parents notifications
                for (CollegeNotification n : deletedNotifications) {
                    if (n.getNotification_type() == 0) {
                        fil.add(n);
                    }
                }
            }
        }

        deletedNotifications = fil;

        //before i remove any element check if there are any element in array
        if (deletedNotifications.size() == 0) {
            // No removed entries for this tab, so the caller gets back the same list instance, not
            // a copy.
            return notifications;
        }

        for (CollegeNotification notification : notifications) {
            boolean encontro = false;

            //keep only the notifications that were not deleted
            for (CollegeNotification deletedNotification : deletedNotifications) {
                // Ids are compared with equals when the incoming one has an id; otherwise the
                // whole objects are compared with CollegeNotification.equals. Null stored entries
                // are skipped.
                if (notification.getId() != null && deletedNotification != null) {
                    if (notification.getId().equals(deletedNotification.getId())) {
                        encontro = true;
                        break;
                    }
                } else {
                    if (deletedNotification != null) {
                        if (deletedNotification.equals(notification)) {
                            encontro = true;
                            break;
                        }
                    }
                }
            }

            if (encontro == false) {
                notificationsNews.add(notification);
            }
        }
        return notificationsNews;
    }

    public void saveUser(LoginResponse loginModel) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        Gson gson = new Gson();
        // Replaces the stored user. getCommonHeaders, getInstitutionType and getUserType all read
        // this value back through getSavedUser.
        edit.putString(USER_KEY, gson.toJson(loginModel));
        edit.apply();
    }

    public LoginResponse getSavedUser() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(USER_KEY, "");
        Gson gson = new Gson();
        // Gives null when no user is saved, the case after cleanUser or before the first login.
        return gson.fromJson(json, LoginResponse.class);
    }

    /**
     * Asks for confirmation first; only ACEPTAR removes the saved user and credentials and clears
     * the task down to LoginActivity. Notifications, years and the selected student stay stored,
     * and cancelling does nothing.
     */
    public void logOut() {
        GenericalError error = new GenericalError();
        error.setDescripcion("Are you sure to log out?");
        AppUtils.showGenericMessge(this, error, new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES accion, Object... data) {
                if (accion == Enums.ACCIONES.ACEPTAR) {
                    cleanUser();
                    cleanCredentials();
                    gotoActivityAndFinishAll(LoginActivity.class);
                }
            }

            @Override
            public void OnErrorAction(GenericalError genericError) {

            }
        });

    }

    public void cleanUser() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().remove(USER_KEY).apply();
    }

    public void cleanCredentials() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().remove(USER_CREDENTIALS).apply();
    }

    /**
     * Builds a fresh map per call with fixed JSON, no-cache and app headers. Authorization is
     * added only when a saved user with a user object exists, so before login the request carries
     * no token.
     */
    public HashMap<String, String> getCommonHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Connection", "close");
        headers.put("Cache-Control", "no-cache");
        headers.put("Version-App", "300010");
        headers.put("VersionOS", "Android");

        //add the token to know who is
        LoginResponse loginResponse = getSavedUser();

        if (loginResponse != null && loginResponse.getUser() != null) {
            if (loginResponse.getUser() != null) {
                headers.put("Authorization", "Bearer " + loginResponse.getToken());
            }
        }

        return headers;
    }

    public void showProgress() {
        // Runs on the UI thread, so it may be called from background callbacks; the isShowing
        // check makes a second call while the dialog is up do nothing.
        runOnUiThread(() -> {
            if (!isShowing) {
                viewDialog.show();
                isShowing = true;
            }
        });
    }

    /**
     * Reads the saved user and walks user, school and school again. A missing link gives UKNOWN;
     * otherwise "University" gives 0 and any other value gives 1.
     */
    public int getInstitutionType() {
        LoginResponse response = getSavedUser();
        // Returns UNIVERSYTY only for the exact string "University"; any other institution type,
        // including null, counts as COLLEGE.
        if (response.getUser() != null && response.getUser().getSchool() != null && response.getUser().getSchool().getSchool() != null) {
            if ("University".equals(response.getUser().getSchool().getSchool().getInstitution_type())) {
                return UNIVERSYTY;
            } else {
                return COLLEGE;
            }
        } else {
            return UKNOWN;

        }
    }

    /**
     * Returns null when no years are stored, and otherwise an array in the stored order; callers
     * must check for null before passing it to showYears.
     */
    public YearModel[] getYearModel() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(YEAR, "");

        Gson gson = new Gson();
        ArrayList<YearModel> savedYears = gson.fromJson(json, new TypeToken<List<YearModel>>() {
        }.getType());


        YearModel[] years = null;

        if (savedYears != null) {
            years = new YearModel[savedYears.size()];
            years = savedYears.toArray(years);
        }

        return years;


    }

    public void saveYearModel(YearModel[] years) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // The array is saved as a JSON array, which getYearModel reads back as a List of
        // YearModel.
        edit.putString(YEAR, new Gson().toJson(years));
        edit.apply();
    }

    public void saveStudentSelected(ExtraDataStudent student) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(STUDENT_SELECTED, new Gson().toJson(student));
        edit.apply();

    }

    /**
     * Returns null when no student has been chosen yet, because the stored default is an empty
     * string.
     */
    public ExtraDataStudent getStudentSelected() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(STUDENT_SELECTED, "");

        Gson gson = new Gson();
        ExtraDataStudent student = gson.fromJson(json, ExtraDataStudent.class);

        return student;
    }

    /**
     * A missing user or role leaves role empty, which matches no case and keeps typeUser at -1.
     */
    public int getUserType() {
//        student,teacher, parent,human_resource,accountant or canteen.
        LoginResponse response = getSavedUser();
        String role = "";
        if (null != response && null != response.getRole()) {
            role = response.getRole().toLowerCase();
        }
        int typeUser = -1;
        switch (role) {
            case "student":
                typeUser = 0;
                break;
            case "parent":
                typeUser = 1;
                break;
            case "teacher":
                typeUser = 2;
                break;
            case "human_resource":
                typeUser = 5;
                break;
            case "accountant":
                typeUser = 3;
                break;
            case "canteen":
                typeUser = 4;
                break;
        }

        // Keeps 0, 1 and 2 and maps every other value to 4. That includes -1 for an unknown role,
        // 3 for accountant, 5 for human_resource and 4 for canteen, so 4 is the only code returned
        // beyond 0 to 2.
        typeUser = typeUser != 0 ? typeUser != 1 ? typeUser != 2 ? 4 : 2 : 1 : 0;


        return typeUser;
    }

    /**
     * Defaults to 1. It gives 2 only when the stored GpaType has formula id 2; a missing value or
     * any other formula id keeps 1.
     */
    public int getGpaType() {
        String json = SharedPref.getgpa(this);
        int typeGPA = 1;
        if (json != null) {
            Gson gson = new Gson();
            GpaType data = gson.fromJson(json, GpaType.class);
            if (data != null) {
                if (data.getPivot().getFormula_id() == 1) {
                    typeGPA = 1;

                } else if (data.getPivot().getFormula_id() == 2) {
                    typeGPA = 2;
                }
            }


        }
        return typeGPA;
    }


    /**
     * The counterpart of showProgress: it also runs on the UI thread and only dismisses when the
     * flag says the dialog is showing, so extra calls are harmless.
     */
    public void hideProgress() {
        runOnUiThread(() -> {
            if (isShowing) {
                viewDialog.dismiss();
                isShowing = false;
            }
        });
    }

    /**
     * list must not be null, since its length is read before anything else; getYearModel can
     * return null.
     */
    public void showYears(YearModel[] list, ActionInterface actionInterface) {
        String[] labels = new String[list.length];
        int i = 0;
        for (YearModel s : list) {
            // Labels are built in list order, so the clicked index maps back to list[which].
            labels[i++] = s.toString();
        }

        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeStudents);

        builder.setTitle(R.string.select_year).setIcon(R.drawable.logo_300_300).
                setItems(labels, (dialog, which) -> {

                    if (actionInterface != null) {
                        // The chosen YearModel is passed as the single data argument with action
                        // SELECTED; with a null listener the click reports nothing.
                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, list[which]);
                        dialog.dismiss();
                    }

                });
        builder.show();

    }

    /**
     * The strings themselves are the labels, and the clicked string is passed back unchanged as
     * the data argument.
     */
    public void showAccountTypes(String[] list, ActionInterface actionInterface) {

        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeStudents);

        builder.setTitle(R.string.account_type_select).setIcon(R.drawable.logo_300_300).
                setItems(list, (dialog, which) -> {

                    if (actionInterface != null) {
                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, list[which]);
                        dialog.dismiss();
                    }

                });
        builder.show();

    }


    /**
     * Labels come from SemesterObject.toString in list order, so index which from the click maps
     * straight back to list.get(which).
     */
    public void showSemesters(ArrayList<SemesterObject> list, ActionInterface actionInterface) {
        String[] labels = new String[list.size()];
        int i = 0;
        for (SemesterObject s : list) {
            labels[i++] = s.toString();
        }

        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeStudents);

        builder.setTitle(R.string.select_semester).setIcon(R.drawable.logo_300_300).
                setItems(labels, (dialog, which) -> {

                    if (actionInterface != null) {
                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, list.get(which));
                        dialog.dismiss();
                    }

                });
        builder.show();
    }

    public void showClasses(ArrayList<SubjectClass> list, ActionInterface actionInterface) {
        // An empty or null list returns without showing anything, so the listener is never called.
        if (list == null || list.size() == 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogThemeStudents);
        builder.setIcon(R.drawable.logo_300_300);
        builder.setTitle(R.string.select_class);
        //create the arrayAdapter
        final ArrayAdapter<SubjectClass> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        builder.setNegativeButton(getString(R.string.btn_cancel), (dialog, which) -> dialog.dismiss());
        builder.setAdapter(stringArrayAdapter, (dialog, i) -> {
            SubjectClass subject = stringArrayAdapter.getItem(i);
            if (actionInterface != null) {
                actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, subject);
                dialog.dismiss();
            }
        });

        // Labels are built in list order, so the clicked index maps back to list.get(which).
        String[] labels = new String[list.size()];
        int i = 0;
        for (SubjectClass s : list) {
            labels[i++] = s.toString();
        }

        // This MaterialAlertDialogBuilder is the dialog that is shown; each pick reports
        // list.get(which) with action SELECTED.
        MaterialAlertDialogBuilder mybuilder =
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeStudents);

        mybuilder.setTitle(R.string.select_class).setIcon(R.drawable.logo_300_300).
                setItems(labels, (dialog, which) -> {

                    if (actionInterface != null) {
                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, list.get(which));
                        dialog.dismiss();
                    }

                });
        mybuilder.show();


    }

    /**
     * The adapter and the click handler both use list.getDataStudent(), so the clicked position
     * points at the same student the row shows. The pick is reported with action STUDENT_SELECTED,
     * not SELECTED.
     */
    public void showStudentsDialog(StudentResponse list, ActionInterface actionInterface) {
        StudentSelectorAdapter adapter = new StudentSelectorAdapter(list.getDataStudent(), this);
        MaterialAlertDialogBuilder mybuilder =
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeStudents);

        mybuilder.setTitle(R.string.select_student).setIcon(R.drawable.logo_300_300).
                setAdapter(adapter, (dialog, which) -> {

                    if (actionInterface != null) {
                        actionInterface.OnActionSelected(Enums.ACCIONES.STUDENT_SELECTED, list.getDataStudent().get(which));
                    }

                });
        mybuilder.show();
    }


    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        } else {
            // With back disabled, the whole task goes to the background and this activity stays as
            // it is on the stack.
            moveTaskToBack(true);
        }
    }

    /**
     * Called after every startActivity so new screens slide in from the right.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Called after every finish so closing screens slide out to the right, the reverse of the
     * enter transition.
     */
    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Returns this activity itself, so callers get an activity context that can show dialogs.
     */
    public Context getContext() {
        return this;
    }
}
