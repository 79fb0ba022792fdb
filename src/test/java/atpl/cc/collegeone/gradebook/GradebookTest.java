/*
 * Covers the gradebook views against the test server: the dashboard's gradebook tab, the separate
 * gradebook screen for student and parent accounts, the per-subject marks screen and the letter
 * bands of SameSizeAdapter. row finds a list row by its subject text, gradebookTab signs in and
 * switches the bottom navigation to the gradebook fragment, and noProgressShown reads a private
 * flag of BaseActivity so tests can wait for loading to end. Several tests build a screen after
 * finishing the dashboard that signed in, then pick years and semesters from dialogs and compare
 * subjects, grades and GPA.
 */
package atpl.cc.collegeone.gradebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.parentactivities.AttendaceActivity;
import atpl.cc.collegeone.activities.parentactivities.DetailMarksActivity;
import atpl.cc.collegeone.activities.parentactivities.GradebookActivity;
import atpl.cc.collegeone.activities.parentactivities.LMSActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.adapter.SameSizeAdapter;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.fragment.GradeBookFragment;
import atpl.cc.collegeone.restClasses.MarkForClass;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.utils.SharedPref;

public class GradebookTest extends ServerTest {

    /**
     * Linear search on the class_name text; no match throws an AssertionError naming the subject,
     * so a missing row fails with a clear message.
     */
    private static View row(RecyclerView list, String subject) {
        for (View row : rows(list)) {
            if (text(row, R.id.class_name).equals(subject)) {
                return row;
            }
        }
        throw new AssertionError("no row " + subject);
    }

    private static ParentDashboardActivity gradebookTab(String email, String password) {
        ParentDashboardActivity d = follow(signIn(email, password), ParentDashboardActivity.class);
        // Waits for a selected student and a saved gpa value before switching tabs, as the
        // attendance tests do.
        waitUntil(() -> d.getStudentSelected() != null && SharedPref.getgpa(d) != null);
        ((BottomNavigationView) d.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.gradebook);
        waitUntil(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_seccion) instanceof GradeBookFragment);
        return d;
    }

    @Test
    public void gradebookTabShowsEachSubjectAndTheGpa() {
        ParentDashboardActivity d = gradebookTab("parent@acme.test", "parent123");
        RecyclerView list = d.findViewById(R.id.class_list);
        TextView gpa = d.findViewById(R.id.rate_text);
        // Three subjects and a GPA of 3.35 are expected for the default year and semester.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && gpa.getText().toString().equals("3.35"));
        assertEquals("2026-2027", ((TextView) d.findViewById(R.id.year_selector)).getText().toString());
        assertEquals("Fall 2026", ((TextView) d.findViewById(R.id.semester_selector)).getText().toString());
        View math = row(list, "Mathematics");
        assertEquals("Teacher: Tom Smith", text(math, R.id.class_teacher));
        assertEquals("92%", text(math, R.id.class_percent));
        assertEquals("A", text(math, R.id.class_grade));
        assertEquals("C", text(row(list, "Art"), R.id.class_grade));
        // Science has no teacher, so its teacher line is expected to be empty.
        assertEquals("", text(row(list, "Science"), R.id.class_teacher));

        // Clicking Science starts nothing; getNextStartedActivity removes each intent it returns,
        // so the next check sees only the Mathematics launch.
        row(list, "Science").performClick();
        assertNull(shadowOf(d).getNextStartedActivity());
        row(list, "Mathematics").performClick();
        Intent marks = shadowOf(d).getNextStartedActivity();
        assertEquals(DetailMarksActivity.class.getName(), marks.getComponent().getClassName());

        // The captured intent, extras included, is replayed to build the marks screen.
        DetailMarksActivity detail = Robolectric.buildActivity(DetailMarksActivity.class, marks).setup().get();
        ListView marksList = detail.findViewById(R.id.marks_list);
        waitUntil(() -> marksList.getAdapter() != null && marksList.getAdapter().getCount() == 3);
        // The row at position 1 is expected to show a 95 mark as 95%/A in the green_attendace
        // color.
        View first = marksList.getAdapter().getView(1, null, marksList);
        assertEquals("2026-09-10", text(first, R.id.first));
        assertEquals("Quiz 1", text(first, R.id.second));
        assertEquals("95%/A", text(first, R.id.third));
        assertEquals(ContextCompat.getColor(detail, R.color.green_attendace), ((TextView) first.findViewById(R.id.third)).getCurrentTextColor());
        assertEquals("Tom Smith", text(first, R.id.fourth));
        assertEquals(View.GONE, detail.findViewById(R.id.no_results).getVisibility());
    }

    @Test
    public void anotherSemesterReloadsWithTheSchoolsGpaFormula() {
        ParentDashboardActivity d = gradebookTab("parent@acme.test", "parent123");
        RecyclerView list = d.findViewById(R.id.class_list);
        TextView gpa = d.findViewById(R.id.rate_text);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Choosing another year is expected to empty the class list at once, before any semester
        // is chosen.
        d.findViewById(R.id.year_selector).performClick();
        pickFromDialog(1);
        assertEquals(0, list.getAdapter().getItemCount());
        d.findViewById(R.id.semester_selector).performClick();
        pickFromDialog(1);
        // That year's second semester has no data: the GPA shows the zero string, and the progress
        // flag must be down before the empty list is checked.
        waitUntil(() -> gpa.getText().toString().equals(d.getString(R.string.zero_string)) && noProgressShown(d));
        assertEquals(0, list.getAdapter().getItemCount());
        d.findViewById(R.id.semester_selector).performClick();
        pickFromDialog(0);
        // The earlier term gives one subject at 91% and a GPA of 3.70 under the school's own
        // formula.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && gpa.getText().toString().equals("3.70"));
        assertEquals("Fall 2025", ((TextView) d.findViewById(R.id.semester_selector)).getText().toString());
        assertEquals("91%", text(rows(list).get(0), R.id.class_percent));
    }

    @Test
    public void gradebookScreenOfAStudentUsesFormulaOne() {
        ParentDashboardActivity d = follow(signIn("ana@acme.test", "ana123"), ParentDashboardActivity.class);
        waitUntil(() -> SharedPref.getgpa(d) != null);
        d.finish();
        // Overwrites the saved gpa value with formula_id 1 before the screen is built; the same
        // earlier term is later expected to give 3.64 instead of 3.70.
        SharedPref.savegpa("{\"pivot\":{\"school_id\":1,\"formula_id\":1,\"active\":1}}", d);
        ActivityController<GradebookActivity> screen = Robolectric.buildActivity(GradebookActivity.class).setup();
        GradebookActivity g = screen.get();
        RecyclerView list = g.findViewById(R.id.class_list);
        TextView gpa = g.findViewById(R.id.rate_text);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && gpa.getText().toString().equals("3.35"));
        // Leaves and re-enters the screen, then waits one second of wall-clock time so any reload
        // started by resume can finish before the count is checked.
        screen.pause().stop().restart().resume();
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ana Rivera", ((TextView) g.findViewById(R.id.student_name2)).getText().toString());
        g.findViewById(R.id.year_spinner).performClick();
        pickFromDialog(1);
        g.findViewById(R.id.semester_spinner).performClick();
        pickFromDialog(0);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && gpa.getText().toString().equals("3.64"));
        assertEquals("A", text(rows(list).get(0), R.id.class_grade));
    }

    @Test
    public void parentsGradebookScreenKeepsThePickedStudentOnReturn() {
        follow(signIn("parent@acme.test", "parent123"), ParentDashboardActivity.class).finish();
        ActivityController<GradebookActivity> screen = Robolectric.buildActivity(GradebookActivity.class).setup();
        GradebookActivity g = screen.get();
        TextView name = g.findViewById(R.id.student_name);
        RecyclerView list = g.findViewById(R.id.class_list);
        waitUntil(() -> "Ana Rivera".contentEquals(name.getText()));
        g.findViewById(R.id.arrow_down_button).performClick();
        waitUntil(() -> g.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG) != null);
        DialogFragment picker = (DialogFragment) g.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG);
        shadowOf((ListView) picker.getDialog().findViewById(R.id.list_students)).performItemClick(1);
        waitUntil(() -> "Ben Rivera".contentEquals(name.getText()));
        // After returning, the second student must still be shown with their two subjects, not the
        // first student again.
        screen.pause().stop().restart().resume();
        waitUntil(() -> "Ben Rivera".contentEquals(name.getText()) && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aYearWithoutAnActiveSemesterEndsEachScreensLoading() {
        // This account's year is expected to have no active semester; each of the three screens
        // must still show the year and end its loading.
        follow(signIn("eli@acme.test", "eli123"), ParentDashboardActivity.class).finish();
        for (Class<? extends BaseActivity> screen : List.of(GradebookActivity.class, AttendaceActivity.class, LMSActivity.class)) {
            BaseActivity a = Robolectric.buildActivity(screen).setup().get();
            waitUntil(() -> "2025-2026".contentEquals(((TextView) a.findViewById(R.id.year_spinner)).getText()) && noProgressShown(a));
        }
    }

    @Test
    public void classWithoutMarksShowsNoResults() {
        ParentDashboardActivity d = gradebookTab("parent@acme.test", "parent123");
        RecyclerView list = d.findViewById(R.id.class_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        row(list, "Mathematics").performClick();
        // Reuses the launch intent but swaps subject_id for a SubjectClass with id 15, which is
        // expected to have no marks, so no_results shows and the list is hidden.
        Intent marks = shadowOf(d).getNextStartedActivity();
        SubjectClass science = new SubjectClass();
        science.setId("15");
        marks.putExtra("subject_id", science);
        DetailMarksActivity detail = Robolectric.buildActivity(DetailMarksActivity.class, marks).setup().get();
        waitUntil(() -> detail.findViewById(R.id.no_results).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.marks_list).getVisibility());
    }

    @Test
    public void lettersFollowTheGradeBands() {
        // An empty list suffices, since only the grading helpers are called.
        SameSizeAdapter adapter = new SameSizeAdapter(new ArrayList<>(), RuntimeEnvironment.getApplication());
        // 90 and 95 give A, 89.5 and 80 B, 79.9 C, 60 D and 59.99 F; a 72 wrapped in bold tags
        // still reads C, and non-numeric text gets F.
        String[][] cases = {{"95", "A"}, {"90", "A"}, {"89.5", "B"}, {"80", "B"}, {"79.9", "C"}, {"<b>72</b>", "C"},
                {"60", "D"}, {"59.99", "F"}, {"n/a", "F"}};
        for (String[] c : cases) {
            MarkForClass mark = new Gson().fromJson("{\"mark_value\":\"" + c[0] + "\"}", MarkForClass.class);
            // c[0] doubles as the assertion message, naming the failing mark.
            assertEquals(c[0], c[1], adapter.getMarkPromedy(mark));
        }
        // A null mark is expected to get the dark gray color.
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.dark_gray_color), adapter.getTextColor(null));
    }

    /** Whether the screen's progress dialog is down. */
    private static boolean noProgressShown(BaseActivity screen) {
        try {
            // getDeclaredField on BaseActivity itself finds the private field even when the screen
            // is a subclass; a renamed field becomes an AssertionError instead of a silent false.
            java.lang.reflect.Field showing = BaseActivity.class.getDeclaredField("isShowing");
            showing.setAccessible(true);
            return !showing.getBoolean(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
