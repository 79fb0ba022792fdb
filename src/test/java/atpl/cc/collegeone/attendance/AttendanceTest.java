/*
 * Drives the attendance views against the test server: sign in, then use either the dashboard's
 * attendance tab or the separate attendance screen, wait for year, semester and class selectors to
 * fill, pick entries from their dialogs and compare the twelve counts and calendar rows. counts
 * reads the count views in a fixed order, and signedIn waits until the dashboard has a selected
 * student and a saved gpa value before a test goes on. Student and parent accounts are both
 * covered, as are picking another student and changing the year.
 */
package atpl.cc.collegeone.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.college.one.cbs.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.AttendaceActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.dialogs.HelpDialog;
import atpl.cc.collegeone.fragment.AttendanceFragment;
import atpl.cc.collegeone.utils.SharedPref;

public class AttendanceTest extends ServerTest {

    /** The twelve counts: present, tardy, absent for this week, this month, last month and the semester. */
    private static String counts(Activity a) {
        StringBuilder all = new StringBuilder();
        // The id order fixes the string layout: three values per period, in the period order of
        // the comment above, joined by single spaces.
        for (int id : new int[]{R.id.wg, R.id.wy, R.id.wr, R.id.mg, R.id.my, R.id.mr, R.id.lg, R.id.ly, R.id.lr, R.id.cg, R.id.cy, R.id.cr}) {
            all.append(((TextView) a.findViewById(id)).getText()).append(' ');
        }
        // trim drops the trailing space so the result compares exactly with the expected strings.
        return all.toString().trim();
    }

    private static ParentDashboardActivity signedIn(String email, String password) {
        ParentDashboardActivity d = follow(signIn(email, password), ParentDashboardActivity.class);
        // Both conditions are awaited so later steps start from a fully loaded dashboard.
        waitUntil(() -> d.getStudentSelected() != null && SharedPref.getgpa(d) != null);
        return d;
    }

    @Test
    public void attendanceTabShowsCountsAndCalendarOfAClass() {
        ParentDashboardActivity d = signedIn("parent@acme.test", "parent123");
        ((BottomNavigationView) d.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.attendance);
        waitUntil(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_seccion) instanceof AttendanceFragment);
        TextView semester = d.findViewById(R.id.semester_selector);
        // Selectors fill asynchronously; the semester must show its expected term and the class
        // selector still read the no-selection text before a class is picked.
        waitUntil(() -> "Fall 2026".contentEquals(semester.getText())
                && d.getString(R.string.no_selection).contentEquals(((TextView) d.findViewById(R.id.class_selector)).getText()));
        assertEquals("2026-2027", ((TextView) d.findViewById(R.id.year_selector)).getText().toString());
        assertEquals("Attendance for : Ana Rivera", ((TextView) d.findViewById(R.id.student_selected_name)).getText().toString());

        d.findViewById(R.id.class_selector).performClick();
        // pickFromDialog(1) picks the second entry; the awaited counts then read week 1 1 0, this
        // month 2 1 0, last month 1 0 1 and semester 3 1 2.
        pickFromDialog(1);
        waitUntil(() -> counts(d).equals("1 1 0 2 1 0 1 0 1 3 1 2"));
        assertEquals("Mathematics", ((TextView) d.findViewById(R.id.class_selector)).getText().toString());
        LinearLayout calendar = d.findViewById(R.id.calender_event);
        // Six calendar entries are expected, the first ending in Absent.
        assertEquals(6, calendar.getChildCount());
        assertTrue(((TextView) calendar.getChildAt(0)).getText().toString().endsWith("Absent"));

        // A different year and then its second semester are expected to offer no classes, shown as
        // a message in the class selector.
        d.findViewById(R.id.year_selector).performClick();
        pickFromDialog(1);
        d.findViewById(R.id.semester_selector).performClick();
        pickFromDialog(1);
        TextView classes = d.findViewById(R.id.class_selector);
        waitUntil(() -> "No classes found".contentEquals(classes.getText()));
    }

    @Test
    public void attendanceScreenOfAStudentAsksWithItsUserId() {
        // The dashboard is closed once sign-in has finished, so the separate screen is built on
        // its own afterwards.
        signedIn("ana@acme.test", "ana123").finish();
        AttendaceActivity a = Robolectric.buildActivity(AttendaceActivity.class).setup().get();
        TextView semester = a.findViewById(R.id.spinner_semester);
        waitUntil(() -> "Fall 2026".contentEquals(semester.getText())
                && a.getString(R.string.no_selection).contentEquals(((TextView) a.findViewById(R.id.class_spinner)).getText()));
        assertEquals("Ana Rivera", ((TextView) a.findViewById(R.id.student_name2)).getText().toString());
        a.findViewById(R.id.class_spinner).performClick();
        pickFromDialog(1);
        waitUntil(() -> counts(a).equals("1 1 0 2 1 0 1 0 1 3 1 2"));
        LinearLayout calendar = a.findViewById(R.id.calender_event);
        // After layout settles, the sixth calendar row must have a height and fit inside the
        // calendar, so no row is cut off.
        waitUntil(() -> !calendar.isLayoutRequested());
        assertTrue(calendar.getChildAt(5).getHeight() > 0 && calendar.getChildAt(5).getBottom() <= calendar.getHeight());

        // The question button is expected to open the help dialog.
        a.findViewById(R.id.question).performClick();
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(HelpDialog.TAG) != null);
    }

    @Test
    public void parentPicksAnotherStudentOnTheAttendanceScreen() {
        signedIn("parent@acme.test", "parent123").finish();
        AttendaceActivity a = Robolectric.buildActivity(AttendaceActivity.class).setup().get();
        TextView name = a.findViewById(R.id.student_name);
        waitUntil(() -> "Ana Rivera".contentEquals(name.getText()));
        // The arrow opens a student picker listing the parent's two students.
        a.findViewById(R.id.arrow_down_button).performClick();
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG) != null);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG);
        ListView students = picker.getDialog().findViewById(R.id.list_students);
        assertEquals(2, students.getAdapter().getCount());
        // Clicking position 1 picks the second student.
        org.robolectric.Shadows.shadowOf(students).performItemClick(1);
        waitUntil(() -> "Ben Rivera".contentEquals(name.getText()));
        // Switching student is expected to reset the year selector to no selection.
        assertEquals(a.getString(R.string.no_selection), ((TextView) a.findViewById(R.id.year_spinner)).getText().toString());
    }

    @Test
    public void anotherYearDropsTheEarlierSemester() {
        signedIn("ana@acme.test", "ana123").finish();
        AttendaceActivity a = Robolectric.buildActivity(AttendaceActivity.class).setup().get();
        TextView semester = a.findViewById(R.id.spinner_semester);
        waitUntil(() -> "Fall 2026".contentEquals(semester.getText()));
        String before = counts(a);
        // After a new year is picked and no semester yet, the class click must open no dialog and
        // the counts must stay as they were.
        a.findViewById(R.id.year_spinner).performClick();
        pickFromDialog(1);
        a.findViewById(R.id.class_spinner).performClick();
        // The latest dialog is the closed year picker, so a new class dialog would have shown
        // here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, counts(a));
        a.findViewById(R.id.spinner_semester).performClick();
        // Position 0 is expected to select the earlier fall term.
        pickFromDialog(0);
        waitUntil(() -> "Fall 2025".contentEquals(semester.getText()));
    }
}
