/*
 * Robolectric tests of NotificacionesActivity against the test server. They cover school
 * notifications grouped under date headers, the teacher tab and its detail dialog,
 * swipe-to-delete, and the mergeNotification filter. The shown helper flattens the list into
 * strings, with headers marked "# ", so whole screens compare as one list. The row helper finds a
 * row by its title using the same flattening. Deletions are still in effect when a new activity
 * instance is built, so the steps inside a test depend on their order.
 */
package atpl.cc.collegeone.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.college.one.cbs.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.NotificacionesActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.dialogs.NotificationDetailDialog;
import atpl.cc.collegeone.model.CollegeNotification;
import atpl.cc.collegeone.utils.SharedPref;

public class NotificationsTest extends ServerTest {

    /**
     * Signs in, waits for the dashboard's selected student and stored GPA, taps the notifications
     * menu item and follows the activity that the tap started.
     */
    private static NotificacionesActivity notifications(String email, String password) {
        ParentDashboardActivity d = follow(signIn(email, password), ParentDashboardActivity.class);
        waitUntil(() -> d.getStudentSelected() != null && SharedPref.getgpa(d) != null);
        shadowOf(d).clickMenuItem(R.id.notifications);
        return follow(d, NotificacionesActivity.class);
    }

    /** The rows shown: a date header's text, or a notification's title. */
    private static List<String> shown(NotificacionesActivity n) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(n.findViewById(R.id.list_notifications))) {
            // Only header rows contain a date view, so its presence decides whether the row is
            // reported as "# " plus the date, for example "# 10 December 2026", or as the
            // notification's title.
            TextView date = row.findViewById(R.id.date);
            texts.add(date != null ? "# " + date.getText() : text(row, R.id.title));
        }
        return texts;
    }

    /**
     * Sends one leftward drag at y = 10: down at x = 600, a move to 300 after 10 ms, and up at 100
     * after 20 ms. That is 500 px in all, which opens the row's swipe layout so that its
     * right_view can act.
     */
    private static void swipeOpen(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    /**
     * shown and rows walk the same rows in the same order, so the index of the title in one is the
     * child index in the other. A title that is not shown gives -1, and get then throws.
     */
    private static View row(NotificacionesActivity n, String title) {
        List<String> texts = shown(n);
        return rows(n.findViewById(R.id.list_notifications)).get(texts.indexOf(title));
    }

    @Test
    public void schoolNotificationsUnderDateHeadersNewestFirst() throws Exception {
        NotificacionesActivity n = notifications("parent@acme.test", "parent123");
        RecyclerView list = n.findViewById(R.id.list_notifications);
        // Five rows: two date headers and three notifications.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Newest date first, with each header placed before the notifications of that day.
        assertEquals(List.of("# 10 December 2026", "Winter break", "# 01 December 2026", "Science fair", "Parents meeting"), shown(n));
        assertEquals("Ana Rivera", text(n.getWindow().getDecorView(), R.id.student_name));
        assertEquals(View.VISIBLE, n.findViewById(R.id.arrow_down_button).getVisibility());

        // For this parent login the teacher tab button only shows an alert and leaves the list as
        // it was.
        n.findViewById(R.id.button_parents).performClick();
        assertEquals("Action not available", dialogMessage());

        SwipeRefreshLayout swipe = n.findViewById(R.id.swipe);
        // SwipeRefreshLayout has no public getter for its listener, so the test reads the private
        // mListener field and calls onRefresh directly, as a pull-down gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // After the refresh the list still has exactly one item decoration, so reloading does not
        // stack another one.
        assertEquals(1, list.getItemDecorationCount());

        n.findViewById(R.id.arrow_down_button).performClick();
        waitUntil(() -> n.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG) != null);
        ListView students = ((DialogFragment) n.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG)).getDialog().findViewById(R.id.list_students);
        // Choosing the second student first changes the name shown, then reloads five rows for
        // that student.
        shadowOf(students).performItemClick(1);
        waitUntil(() -> "Ben Rivera".contentEquals(((TextView) n.findViewById(R.id.student_name)).getText()));
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertFalse(shown(n).contains("Materials"));
    }

    @Test
    public void studentsTeacherTabAndADetail() {
        NotificacionesActivity n = notifications("ana@acme.test", "ana123");
        RecyclerView list = n.findViewById(R.id.list_notifications);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // A student login can open the teacher tab, which loads two notifications.
        n.findViewById(R.id.button_parents).performClick();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View homework = row(n, "Homework");
        assertEquals("Subjet: Mathematics", text(homework, R.id.third_line));
        assertEquals("Tom Smith", text(homework, R.id.teacher_name));

        // Tapping the title opens NotificationDetailDialog, which is looked up by its TAG and read
        // through its window's decor view.
        homework.findViewById(R.id.title).performClick();
        waitUntil(() -> n.getSupportFragmentManager().findFragmentByTag(NotificationDetailDialog.TAG) != null);
        View detail = ((DialogFragment) n.getSupportFragmentManager().findFragmentByTag(NotificationDetailDialog.TAG)).getDialog().getWindow().getDecorView();
        assertEquals("Homework", text(detail, R.id.title));
        assertEquals("2026-12-11", text(detail, R.id.date));
        assertEquals("Mathematics", text(detail, R.id.subject));
        assertEquals("Tom Smith", text(detail, R.id.teacher_name));
        assertEquals("Exercises 1 to 10 on page 45.", text(detail, R.id.message));
    }

    @Test
    public void swipedAndDeletedNotificationsStayGone() {
        NotificacionesActivity n = notifications("parent@acme.test", "parent123");
        RecyclerView list = n.findViewById(R.id.list_notifications);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        View winter = row(n, "Winter break");
        // Without a swipe, tapping right_view deletes nothing.
        assertTrue(winter.findViewById(R.id.notification_seccion).getBackground() != null);
        winter.findViewById(R.id.right_view).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        swipeOpen(winter.findViewById(R.id.swipe_layout));
        // After the swipe the holder is rebound to Science fair's position, and tapping right_view
        // still deletes nothing. An open state left from an earlier bind therefore does not carry
        // over to another item. Rebinding to Winter break's saved position and swiping again does
        // delete it.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(winter);
        int winterAt = holder.getAdapterPosition();
        list.getAdapter().bindViewHolder(holder, list.getChildAdapterPosition(row(n, "Science fair")));
        winter.findViewById(R.id.right_view).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        list.getAdapter().bindViewHolder(holder, winterAt);
        swipeOpen(winter.findViewById(R.id.swipe_layout));
        winter.findViewById(R.id.right_view).performClick();
        // Removing the only notification of 10 December also removes that date's header.
        assertEquals(List.of("# 01 December 2026", "Science fair", "Parents meeting"), shown(n));

        swipeOpen(row(n, "Science fair").findViewById(R.id.swipe_layout));
        row(n, "Science fair").findViewById(R.id.right_view).performClick();
        swipeOpen(row(n, "Parents meeting").findViewById(R.id.swipe_layout));
        row(n, "Parents meeting").findViewById(R.id.right_view).performClick();
        // Once every notification is deleted, the no_results view is shown.
        assertEquals(View.VISIBLE, n.findViewById(R.id.no_results).getVisibility());

        // A new instance with no intent reloads from the server and still shows nothing, so the
        // deletions outlast the activity that made them.
        NotificacionesActivity again = Robolectric.buildActivity(NotificacionesActivity.class).setup().get();
        waitUntil(() -> again.findViewById(R.id.no_results).getVisibility() == View.VISIBLE
                && ((RecyclerView) again.findViewById(R.id.list_notifications)).getAdapter() != null);
        assertTrue(shown(again).isEmpty());
    }

    @Test
    public void removedNotificationsAreHiddenOnlyOnTheirTab() {
        // The activity is built but never set up, so only its methods are used and no layout
        // exists.
        NotificacionesActivity n = Robolectric.buildActivity(NotificacionesActivity.class).get();
        CollegeNotification removed = new Gson().fromJson("{\"id\":\"7\",\"type\":1,\"title\":\"Old\"}", CollegeNotification.class);
        removed.setNotification_type(1);
        // Deleting the same notification twice is allowed.
        n.deleteNotification(removed);
        n.deleteNotification(removed);
        // same is parsed separately from removed, so the filter matches notifications by their
        // data rather than by object identity. The copy is dropped when merging for the school tab
        // but kept for the parents tab.
        CollegeNotification same = new Gson().fromJson("{\"id\":\"7\",\"type\":1,\"title\":\"Old\"}", CollegeNotification.class);
        CollegeNotification other = new Gson().fromJson("{\"id\":\"8\",\"type\":1,\"title\":\"New\"}", CollegeNotification.class);
        assertEquals(List.of(other), n.mergeNotification(new ArrayList<>(List.of(same, other)), R.id.button_school));
        assertEquals(2, n.mergeNotification(new ArrayList<>(List.of(same, other)), R.id.button_parents).size());
    }
}
