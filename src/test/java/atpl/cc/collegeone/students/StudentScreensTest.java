/*
 * Drives the student and parent screens under Robolectric, using helpers inherited from
 * ServerTest. Each test signs in as a fixture account, builds the screen it checks, and then
 * asserts what that screen lists, what its dialogs say and which activity it starts next. Started
 * activities are read from the Robolectric shadow. Each wait stores the polled intent in a
 * one-element array, because a lambda cannot assign a local variable it captures.
 */
package atpl.cc.collegeone.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.college.one.cbs.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import CollegeOneSDK.Auth.CollegeOneAuth;
import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.AttendaceActivity;
import atpl.cc.collegeone.activities.parentactivities.GradebookActivity;
import atpl.cc.collegeone.activities.parentactivities.InvoicesActivity;
import atpl.cc.collegeone.activities.parentactivities.LMSActivity;
import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.activities.parentactivities.PaymentCenterActivity;
import atpl.cc.collegeone.activities.parentactivities.StudentListActivity;
import atpl.cc.collegeone.activities.studentactivities.StudentDashBoardActivity;
import atpl.cc.collegeone.activities.studentactivities.VirtualClassActivity;
import atpl.cc.collegeone.dialogs.DebtorDialog;
import atpl.cc.collegeone.fragment.HomeFragment;
import atpl.cc.collegeone.utils.SharedPref;

public class StudentScreensTest extends ServerTest {

    /** Signs in from the login screen so the session is stored, then leaves the screen it reached. */
    private static void session(String email, String password) {
        // The intent the login screen starts is not used. Waiting for it means sign-in has
        // finished before the caller builds its own screen.
        LoginActivity login = signIn(email, password);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
    }

    /**
     * Returns the class name of the next activity the dashboard starts. Robolectric's
     * getNextStartedActivity removes each intent it returns, so calling this right after a tap
     * reads that tap's intent and not an earlier one.
     */
    private static String started(StudentDashBoardActivity d) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void studentDashboardOpensItsFeatures() {
        session("ana@acme.test", "ana123");
        StudentDashBoardActivity d = Robolectric.buildActivity(StudentDashBoardActivity.class).setup().get();
        Menu drawer = ((NavigationView) d.findViewById(R.id.nav_view)).getMenu();
        // Waits until the drawer has its three items and a GPA is stored before the tiles are
        // read.
        waitUntil(() -> drawer.size() == 3 && SharedPref.getgpa(d) != null);
        assertEquals("Sign out", drawer.getItem(2).getTitle().toString());
        RecyclerView tiles = d.findViewById(R.id.list_actions);
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Ana's three tiles map in order: 0 to the gradebook, 1 to attendance and 2 to LMS. Each
        // tap is checked before the next one, so started sees only that tap's intent.
        tapTile(tiles, 0);
        assertEquals(GradebookActivity.class.getName(), started(d));
        tapTile(tiles, 1);
        assertEquals(AttendaceActivity.class.getName(), started(d));
        tapTile(tiles, 2);
        assertEquals(LMSActivity.class.getName(), started(d));

        // Selects the third drawer item, the sign-out entry, directly. This opens a confirmation
        // dialog, and confirming it must lead back to LoginActivity.
        d.onNavigationItemSelected(drawer.getItem(2));
        assertEquals("Are you sure to log out?", dialogMessage());
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), started(d));
    }

    @Test
    public void universityStudentPaysAndDebtorIsWarned() throws Exception {
        session("mia@beacon.test", "mia123");
        StudentDashBoardActivity d = Robolectric.buildActivity(StudentDashBoardActivity.class).setup().get();
        RecyclerView tiles = d.findViewById(R.id.list_actions);
        // Mia's dashboard shows five tiles, but only the first two are tapped here.
        assertEquals(5, tiles.getAdapter().getItemCount());
        tapTile(tiles, 0);
        assertEquals(InvoicesActivity.class.getName(), started(d));
        tapTile(tiles, 1);
        assertEquals(PaymentCenterActivity.class.getName(), started(d));

        // Writes a small database JSON whose Android app settings hold an update message. The
        // collegeone.firebase.database property is then pointed at this file, and the debtor's
        // dashboard is expected to show that message.
        Path database = Files.createTempFile("database", ".json");
        try (FileWriter out = new FileWriter(database.toFile())) {
            out.write("{\"collegeone\":{\"AppSettings\":{\"CBS\":{\"android\":{\"appVersion\":300020,\"message\":\"Update now\"}}}}}");
        }
        System.setProperty("collegeone.firebase.database", database.toString());
        try {
            session("leo@acme.test", "leo123");
            StudentDashBoardActivity debtor = Robolectric.buildActivity(StudentDashBoardActivity.class).setup().get();
            // Waits for the DebtorDialog fragment, found by its tag, before reading the dialog's
            // message.
            waitUntil(() -> debtor.getSupportFragmentManager().findFragmentByTag(DebtorDialog.TAG) != null);
            assertEquals("Update now", dialogMessage());
        } finally {
            // Clears the property in finally, so later tests don't see this file even when an
            // assertion fails.
            System.clearProperty("collegeone.firebase.database");
        }
    }

    @Test
    public void studentListShowsTheParentsStudents() {
        session("parent@acme.test", "parent123");
        StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.viewPager);
        // Waits until the pager has an adapter with two pages, one per student of this parent.
        // Only page 0 is checked.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Ana Rivera", text(pager.getChildAt(0), R.id.titleTextView));
        assertEquals("Grade 10 - Group A", text(pager.getChildAt(0), R.id.contentTextView));
        // The back button must finish the list instead of starting another activity.
        list.findViewById(R.id.back_button).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void virtualClassesListAndJoin() {
        // Follows the login to the parent dashboard instead of calling session, because the tile
        // to tap lives in that dashboard's HomeFragment.
        ParentDashboardActivity d = follow(signIn("parent@acme.test", "parent123"), ParentDashboardActivity.class);
        // Waits for the HomeFragment and at least one child fragment, because the tile list tapped
        // next is in the first child's view.
        waitUntil(() -> d.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null
                && ((HomeFragment) d.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG)).getChildFragmentManager().getFragments().size() > 0);
        HomeFragment home = (HomeFragment) d.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        tapTile(home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView), 0);
        VirtualClassActivity classes = follow(d, VirtualClassActivity.class);
        RecyclerView list = classes.findViewById(R.id.class_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // With two classes loaded, the no-data view must stay hidden.
        assertEquals(View.GONE, classes.findViewById(R.id.no_data).getVisibility());
        List<View> rows = rows(list);
        assertEquals("Mathematics", text(rows.get(0), R.id.title));
        assertEquals("Algebra review", text(rows.get(0), R.id.subtitle));
        assertEquals("2026-12-18 10:00", text(rows.get(0), R.id.detail));
        rows.get(0).performClick();
        Intent[] room = new Intent[1];
        waitUntil(() -> (room[0] = shadowOf(classes).getNextStartedActivity()) != null);
        // Tapping a row opens the room with an ACTION_VIEW intent for a URL, not an activity of
        // the app. The URL is BASE_URL joined with the room's file path.
        assertEquals(Intent.ACTION_VIEW, room[0].getAction());
        assertEquals(CollegeOneAuth.BASE_URL + "files/room-m-12.html", room[0].getDataString());
    }

    @Test
    public void noVirtualClassesShowsNoData() {
        session("mia@beacon.test", "mia123");
        VirtualClassActivity classes = Robolectric.buildActivity(VirtualClassActivity.class).setup().get();
        // Mia has no virtual classes, so the no-data view becomes visible and the list is hidden.
        waitUntil(() -> classes.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, classes.findViewById(R.id.class_list).getVisibility());
    }
}
