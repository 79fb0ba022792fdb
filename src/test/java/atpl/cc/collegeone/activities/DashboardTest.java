/*
 * Drives the parent dashboard through Robolectric against the local school server that ServerTest
 * starts for each test. Most tests sign in from the login screen, follow the intent it fires, and
 * wait on the main looper until the dashboard's network data has arrived. They then check the
 * drawer and bottom menus, the action tiles, the shown tab fragment, the dialogs and the intents
 * the dashboard starts. Because server answers arrive asynchronously, the helpers poll with
 * waitUntil instead of checking once. lastController, set by follow, is the dashboard's
 * controller, and two tests use it to recreate or pause the screen.
 */
package atpl.cc.collegeone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import CollegeOneSDK.Auth.CollegeOneAuth;

import com.amazonaws.services.sns.AmazonSNSClient;
import com.college.one.cbs.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.DetailLMS;
import atpl.cc.collegeone.activities.parentactivities.ExploreSectionActivity;
import atpl.cc.collegeone.activities.parentactivities.InvoicesActivity;
import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import atpl.cc.collegeone.activities.parentactivities.NotificacionesActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.activities.parentactivities.PaymentCenterActivity;
import atpl.cc.collegeone.activities.parentactivities.WebActivity;
import atpl.cc.collegeone.activities.studentactivities.VirtualClassActivity;
import atpl.cc.collegeone.dialogs.DebtorDialog;
import atpl.cc.collegeone.dialogs.HelpDialog;
import atpl.cc.collegeone.fragment.AttendanceFragment;
import atpl.cc.collegeone.fragment.GradeBookFragment;
import atpl.cc.collegeone.fragment.HomeFragment;
import atpl.cc.collegeone.fragment.LMSFragment;
import atpl.cc.collegeone.fragment.StudentFragment;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.utils.SharedPref;
import schoolserver.SchoolServer;

public class DashboardTest extends ServerTest {

    /** Signs in from the login screen and waits until the dashboard has loaded its data. */
    static ParentDashboardActivity dashboard(String email, String password) {
        // follow waits for the login screen to start the dashboard, then builds and sets up the
        // dashboard from that same intent, so it receives whatever extras login put there.
        ParentDashboardActivity d = follow(signIn(email, password), ParentDashboardActivity.class);
        // Loading counts as finished only when all three hold: a selected student, a stored GPA
        // value and a drawer menu with more than one item. Checking any one alone could return
        // while other requests are still pending.
        waitUntil(() -> d.getStudentSelected() != null && SharedPref.getgpa(d) != null && menu(d).size() > 1);
        return d;
    }

    static Menu menu(ParentDashboardActivity d) {
        return ((NavigationView) d.findViewById(R.id.nav_view)).getMenu();
    }

    static Intent started(ParentDashboardActivity d) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls give
        // successive launches in order. Each call to started must therefore match exactly one
        // launch.
        waitUntil(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
        return next[0];
    }

    static Fragment shownTab(ParentDashboardActivity d) {
        // Idling first lets pending fragment transactions commit, so the lookup sees the fragment
        // just switched to rather than the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return d.getSupportFragmentManager().findFragmentById(R.id.fragment_seccion);
    }

    @Test
    public void parentDashboardStartsUp() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        String token = FirebaseInstanceId.getInstance().getToken();
        // The dashboard registers the device token asynchronously, both with the server under user
        // id "10" and among the SNS endpoints. The test waits for both before checking anything
        // else.
        waitUntil(() -> token.equals(SchoolServer.DEVICE_TOKENS.get("10")) && AmazonSNSClient.ENDPOINTS.containsValue(token));
        // For the parent account, the selected student is the one with id 21. That is the same id
        // the student account reports as its user id in the next test.
        assertEquals(21, (int) d.getStudentSelected().getStudent_id());
        assertEquals(2, d.getGpaType());
        assertEquals("About us", menu(d).getItem(0).getTitle().toString());
        assertEquals("Handbook", menu(d).getItem(1).getTitle().toString());
        assertEquals("Sign out", menu(d).getItem(2).getTitle().toString());
        assertEquals("Acme School", ((TextView) ((NavigationView) d.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.school_name_drawer)).getText().toString());
        // The ad view is hidden for this school, and the debtor dialog must not appear for an
        // account that is not in debt.
        assertEquals(View.GONE, d.findViewById(R.id.adView).getVisibility());
        assertNull(d.getSupportFragmentManager().findFragmentByTag(DebtorDialog.TAG));
    }

    @Test
    public void studentIsItsOwnSelectedStudent() {
        ParentDashboardActivity d = dashboard("ana@acme.test", "ana123");
        // A student signing in is its own selected student.
        assertEquals("Ana Rivera", d.getStudentSelected().getName());
        assertEquals(21, (int) d.getStudentSelected().getUser_id());
        // A student sees 3 action tiles, while the parent sees 6 in the tiles test.
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.list_actions)).getAdapter().getItemCount());
    }

    @Test
    public void debtorIsLockedOutOfGradesLmsAndAttendance() {
        ParentDashboardActivity d = dashboard("debtor@acme.test", "debtor123");
        // The debtor dialog is added after the balance data arrives, so the test waits for its
        // fragment tag before checking the bottom bar.
        waitUntil(() -> d.getSupportFragmentManager().findFragmentByTag(DebtorDialog.TAG) != null);
        Menu bottom = ((BottomNavigationView) d.findViewById(R.id.bottom_navigation)).getMenu();
        assertFalse(bottom.findItem(R.id.gradebook).isEnabled());
        assertFalse(bottom.findItem(R.id.lms).isEnabled());
        assertFalse(bottom.findItem(R.id.attendance).isEnabled());
        // Only home stays enabled; the gradebook, LMS and attendance items are all disabled.
        assertTrue(bottom.findItem(R.id.home).isEnabled());
    }

    @Test
    public void refusedTokenEndsOnTheLoginScreen() {
        // A saved session whose token the server refuses. It is stored through a bare BaseActivity
        // so that the dashboard starts already signed in, without going through the login screen.
        LoginResponse stale = new Gson().fromJson("{\"token\":\"stale\",\"role\":\"parent\",\"user\":{\"id\":\"10\",\"school_id\":\"1\"}}", LoginResponse.class);
        BaseActivity store = Robolectric.buildActivity(BaseActivity.class).create().get();
        store.saveUser(stale);
        // The dashboard is built directly rather than followed, so its first request carries the
        // refused token.
        ParentDashboardActivity d = Robolectric.buildActivity(ParentDashboardActivity.class).setup().get();
        assertEquals("Your logging session has expired, please log in again", dialogMessage());
        confirmDialog();
        // confirmDialog idles the main looper after tapping OK, so the login launch is already
        // queued and no wait is needed.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK plus the cleared user and credentials below mean that going
        // back cannot return to the dashboard.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(d.getSavedUser());
        assertNull(d.getCredentials());
    }

    @Test
    public void homeShowsBalanceNotificationAndTilePages() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        Button total = d.findViewById(R.id.total);
        TextView notification = d.findViewById(R.id.notification_text);
        // Both texts are filled from separate server answers, so the test waits until the balance
        // shows a dollar sign and the notification is non-empty.
        waitUntil(() -> total.getText().toString().contains("$") && notification.getText().length() > 0);
        assertEquals("Balance: $2,150.00", total.getText().toString());
        assertEquals("2026-12-10 Winter break", notification.getText().toString());
        // Two dot tabs mean the home tiles span two pages.
        assertEquals(2, ((TabLayout) d.findViewById(R.id.tabDots)).getTabCount());

        total.performClick();
        assertEquals(InvoicesActivity.class.getName(), started(d).getComponent().getClassName());
        d.findViewById(R.id.notifications_big_button).performClick();
        assertEquals(NotificacionesActivity.class.getName(), started(d).getComponent().getClassName());

        // Recreating the dashboard must not add a second fragment to the section container; the
        // count below checks for exactly one.
        lastController.recreate();
        ParentDashboardActivity again = (ParentDashboardActivity) lastController.get();
        waitUntil(() -> again.getStudentSelected() != null && menu(again).size() > 1);
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment_seccion).count());
    }

    @Test
    public void tilesAndBottomBarOpenTheirFeatures() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        RecyclerView tiles = d.findViewById(R.id.list_actions);
        // The six parent tiles are, in order: invoices, student cards, payment center, gradebook,
        // attendance and LMS.
        assertEquals(6, tiles.getAdapter().getItemCount());

        tapTile(tiles, 0);
        assertEquals(InvoicesActivity.class.getName(), started(d).getComponent().getClassName());
        tapTile(tiles, 1);
        // The student cards are found by tag rather than through shownTab, unlike tiles 3 to 5.
        assertTrue(d.getSupportFragmentManager().findFragmentByTag(StudentFragment.TAG) instanceof StudentFragment);
        tapTile(tiles, 2);
        assertEquals(PaymentCenterActivity.class.getName(), started(d).getComponent().getClassName());
        tapTile(tiles, 3);
        assertTrue(shownTab(d) instanceof GradeBookFragment);
        tapTile(tiles, 4);
        assertTrue(shownTab(d) instanceof AttendanceFragment);
        tapTile(tiles, 5);
        assertTrue(shownTab(d) instanceof LMSFragment);

        BottomNavigationView bottom = d.findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.gradebook);
        assertTrue(shownTab(d) instanceof GradeBookFragment);
        bottom.setSelectedItemId(R.id.home);
        assertTrue(shownTab(d) instanceof HomeFragment);

        HomeFragment home = (HomeFragment) shownTab(d);
        // The first child of a ViewPager2 is its internal RecyclerView. Once it has children, the
        // first page fragment exists in the home fragment's child manager.
        RecyclerView homeTiles = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) home.getView().findViewById(R.id.pager)).getChildAt(0);
        waitUntil(() -> homeTiles.getChildCount() > 0);
        Fragment page = home.getChildFragmentManager().getFragments().get(0);
        // Tile 0 of the first home page starts the virtual class screen.
        tapTile(page.getView().findViewById(R.id.recyclerView), 0);
        assertEquals(VirtualClassActivity.class.getName(), started(d).getComponent().getClassName());
    }

    @Test
    public void pickingAnotherStudentReloadsTheShownTab() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        ((BottomNavigationView) d.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.gradebook);
        // Waits for the gradebook fragment to commit before reading the student label.
        shownTab(d);
        Button name = d.findViewById(R.id.student_selected_name);
        // The label reads "Gradebook for : " followed by the selected student's name. It is set
        // after the tab loads, so the test polls for it.
        waitUntil(() -> "Gradebook for : Ana Rivera".contentEquals(name.getText()));

        // The student selector opens a list dialog; item 1 selects the second student, and the
        // shown gradebook must reload under that name.
        shadowOf(d).clickMenuItem(R.id.student_selector);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ben Rivera", d.getStudentSelected().getName());
        waitUntil(() -> "Gradebook for : Ben Rivera".contentEquals(name.getText()));

        // Tile 1 opens the student cards. Tapping action 0 on the first card switches back to the
        // first student and returns to the gradebook tab.
        tapTile(d.findViewById(R.id.list_actions), 1);
        StudentFragment cards = (StudentFragment) d.getSupportFragmentManager().findFragmentByTag(StudentFragment.TAG);
        ViewPager pager = cards.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        tapTile(pager.getChildAt(0).findViewById(R.id.actions), 0);
        assertEquals("Ana Rivera", d.getStudentSelected().getName());
        waitUntil(() -> "Gradebook for : Ana Rivera".contentEquals(((Button) d.findViewById(R.id.student_selected_name)).getText()));
        assertTrue(shownTab(d) instanceof GradeBookFragment);
    }

    @Test
    public void drawerOpensExplorePagesAndSignsOut() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        NavigationView drawer = d.findViewById(R.id.nav_view);
        // Items 0 to 2 of the drawer menu are About us, Handbook and Sign out, as checked in
        // parentDashboardStartsUp.
        d.onNavigationItemSelected(menu(d).getItem(0));
        Intent about = started(d);
        assertEquals(ExploreSectionActivity.class.getName(), about.getComponent().getClassName());
        // The explore page is built from the dashboard's intent. Its HTML, passed to
        // loadDataWithBaseURL, must keep the styled heading and the link.
        ExploreSectionActivity page = Robolectric.buildActivity(ExploreSectionActivity.class, about).setup().get();
        assertEquals("About us", ((TextView) page.findViewById(R.id.title_label)).getText().toString());
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.render_text)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1 style=\"color:#1a5e20\">") && html.contains("<a href=\"https://www.acme.test\">"));

        d.onNavigationItemSelected(menu(d).getItem(1));
        Intent handbook = started(d);
        assertEquals(DetailLMS.class.getName(), handbook.getComponent().getClassName());

        // WebActivity is started directly with a page URL under the server's base URL, checking
        // only that it sets up.
        Intent web = new Intent(d, WebActivity.class).putExtra(WebActivity.URL, CollegeOneAuth.BASE_URL + "files/room-m-12.html");
        assertNotNull(Robolectric.buildActivity(WebActivity.class, web).setup().get());

        d.onNavigationItemSelected(menu(d).getItem(2));
        // Signing out from the drawer asks for confirmation; this test stops at the question.
        assertEquals("Are you sure to log out?", dialogMessage());
        assertNotNull(drawer);
    }

    @Test
    public void helpOpensFromTheToolbar() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        // The toolbar's question item shows the help dialog fragment once the looper idles.
        shadowOf(d).clickMenuItem(R.id.question);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.getSupportFragmentManager().findFragmentByTag(HelpDialog.TAG) instanceof HelpDialog);
    }

    @Test
    public void signingOutLeavesOnlyTheLoginScreen() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        shadowOf(d).clickMenuItem(R.id.sign_out);
        assertEquals("Are you sure to log out?", dialogMessage());
        confirmDialog();
        // Here the login launch is awaited with started, after confirming the sign-out question.
        Intent next = started(d);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(d.getSavedUser());
        assertNull(d.getCredentials());
    }

    @Test
    public void newerPublishedVersionPromptsOnce() throws Exception {
        // Writes a temporary database JSON file whose published appVersion, 300011, is one above
        // the 300010 the headers test expects as Version-App.
        Path database = Files.createTempFile("database", ".json");
        try (FileWriter out = new FileWriter(database.toFile())) {
            out.write("{\"collegeone\":{\"AppSettings\":{\"CBS\":{\"android\":{\"appVersion\":300011,\"message\":\"Please update\"}}}}}");
        }
        // The system property points the app at that file. It is cleared in finally so that later
        // tests never see the newer version.
        System.setProperty("collegeone.firebase.database", database.toString());
        try {
            ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
            assertEquals("Please update", dialogMessage());
            confirmDialog();
            // Confirming the prompt opens a store view intent for the app's package id.
            Intent store = started(d);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().contains("id=com.college.one.cbs"));
            assertTrue(noMessageShown());
            // Pausing and resuming the dashboard must not show the prompt a second time.
            lastController.pause().resume();
            assertTrue(noMessageShown());
        } finally {
            System.clearProperty("collegeone.firebase.database");
        }
    }
}
