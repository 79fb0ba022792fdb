/*
 * Robolectric tests that drive the LMS screens against the test server: the LMS tab on the parent
 * dashboard, a subject's content list, an item's detail with its files, the standalone LMS screen
 * with year and semester pickers, and the file icons chosen by FilesAdapter. Each screen is
 * reached by signing in and then building or following the activity that the previous click
 * recorded. Lists are checked only after waitUntil sees the expected adapter item count. lmsScreen
 * finishes the dashboard and builds LMSActivity with no intent, so that screen has to find the
 * signed-in user in state the sign-in left behind.
 */
package atpl.cc.collegeone.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import CollegeOneSDK.Auth.CollegeOneAuth;
import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.DetailLMS;
import atpl.cc.collegeone.activities.parentactivities.LMSActivity;
import atpl.cc.collegeone.activities.parentactivities.LMSContentActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.adapters.FilesAdapter;
import atpl.cc.collegeone.dialogs.FullScreenDialog;
import atpl.cc.collegeone.fragment.LMSFragment;
import atpl.cc.collegeone.model.StudieMaterialFile;
import atpl.cc.collegeone.utils.SharedPref;

public class LmsTest extends ServerTest {

    /**
     * Signs in as the parent and waits until the dashboard has a selected student and a GPA stored
     * in SharedPref. Only then does it switch the bottom navigation to the LMS item, and it
     * returns once LMSFragment occupies fragment_seccion.
     */
    private static ParentDashboardActivity lmsTab() {
        ParentDashboardActivity d = follow(signIn("parent@acme.test", "parent123"), ParentDashboardActivity.class);
        waitUntil(() -> d.getStudentSelected() != null && SharedPref.getgpa(d) != null);
        ((BottomNavigationView) d.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.lms);
        waitUntil(() -> d.getSupportFragmentManager().findFragmentById(R.id.fragment_seccion) instanceof LMSFragment);
        return d;
    }

    /**
     * Reads the text of view id from each row, in row order, so indexOf on the result gives the
     * row position to click.
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, id));
        }
        return titles;
    }

    @Test
    public void lmsTabShowsOneCardPerSubjectWithContent() {
        ParentDashboardActivity d = lmsTab();
        RecyclerView cards = d.findViewById(R.id.class_list);
        // The parent's first student has two subjects with content, so the test waits for exactly
        // two cards.
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        assertTrue(titles(cards, R.id.subject_title).containsAll(List.of("Mathematics", "Science")));
        // The no_data placeholder stays hidden while cards are shown.
        assertEquals(View.GONE, d.findViewById(R.id.no_data).getVisibility());

        // Picks the card by its title rather than its position, because the test does not assume
        // the order of the subjects.
        rows(cards).get(titles(cards, R.id.subject_title).indexOf("Mathematics")).performClick();
        // Under Robolectric the click only records the started intent, and the test checks which
        // activity that intent targets.
        Intent content = shadowOf(d).getNextStartedActivity();
        assertEquals(LMSContentActivity.class.getName(), content.getComponent().getClassName());

        // Switches to the second student through the selector menu and its dialog. That student
        // has no content, so the placeholder appears and the adapter is either cleared or empty.
        shadowOf(d).clickMenuItem(R.id.student_selector);
        pickFromDialog(1);
        waitUntil(() -> d.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(cards.getAdapter() == null || cards.getAdapter().getItemCount() == 0);
    }

    @Test
    public void subjectContentAndAnItemWithItsFiles() {
        ParentDashboardActivity d = lmsTab();
        RecyclerView cards = d.findViewById(R.id.class_list);
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        rows(cards).get(titles(cards, R.id.subject_title).indexOf("Mathematics")).performClick();
        // Builds the content screen from the recorded intent, so it receives whatever extras the
        // card click put there.
        LMSContentActivity content = Robolectric.buildActivity(LMSContentActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView items = content.findViewById(R.id.lms_list);
        List<String> names = titles(items, R.id.subject_title);
        assertEquals(2, names.size());
        View fractions = rows(items).get(names.indexOf("Fractions"));
        View equations = rows(items).get(names.indexOf("Equations"));
        assertEquals("2026-09-05", text(fractions, R.id.subject_period));
        // The media icon is visible on Fractions and gone on Equations, so it depends on the item.
        assertEquals(View.VISIBLE, fractions.findViewById(R.id.media_icon).getVisibility());
        assertEquals(View.GONE, equations.findViewById(R.id.media_icon).getVisibility());

        fractions.performClick();
        DetailLMS detail = Robolectric.buildActivity(DetailLMS.class, shadowOf(content).getNextStartedActivity()).setup().get();
        assertEquals("Fractions", text(detail.getWindow().getDecorView(), R.id.title_label));
        RecyclerView files = detail.findViewById(R.id.files_list);
        List<View> fileRows = rows(files);
        assertEquals(2, fileRows.size());
        // Tapping a file's icon starts an ACTION_VIEW intent whose data is BASE_URL followed by
        // the file path.
        fileRows.get(0).findViewById(R.id.icon).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(CollegeOneAuth.BASE_URL + "files/fractions.pdf", open.getDataString());
        // Downloads the file to confirm the server really serves a PDF, judged by its first four
        // bytes "%PDF". Any exception is rethrown as an AssertionError, so the test fails with its
        // cause.
        try (InputStream pdf = new URL(open.getDataString()).openStream()) {
            assertEquals("%PDF", new String(pdf.readNBytes(4)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The LMS screen of this login, once its two subject cards have loaded. */
    private static LMSActivity lmsScreen(String email, String password) {
        // Only the LMS activity is left running after the dashboard is finished.
        follow(signIn(email, password), ParentDashboardActivity.class).finish();
        LMSActivity lms = Robolectric.buildActivity(LMSActivity.class).setup().get();
        RecyclerView cards = lms.findViewById(R.id.lms_list);
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        return lms;
    }

    @Test
    public void lmsScreenOfAStudent() {
        LMSActivity lms = lmsScreen("ana@acme.test", "ana123");
        RecyclerView cards = lms.findViewById(R.id.lms_list);
        assertEquals("Ana Rivera", text(lms.getWindow().getDecorView(), R.id.student_name2));
        // Year index 1 with semester index 0 has one subject card. Semester index 1 has none, and
        // the screen then clears the adapter instead of showing an empty one.
        lms.findViewById(R.id.year_spinner).performClick();
        pickFromDialog(1);
        lms.findViewById(R.id.spinner_semester).performClick();
        pickFromDialog(0);
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        lms.findViewById(R.id.spinner_semester).performClick();
        pickFromDialog(1);
        waitUntil(() -> cards.getAdapter() == null);
    }

    @Test
    public void parentPicksAnotherStudentOnTheLmsScreen() {
        LMSActivity lms = lmsScreen("parent@acme.test", "parent123");
        RecyclerView cards = lms.findViewById(R.id.lms_list);
        // The arrow opens the FullScreenDialog student picker. Choosing its second student, who
        // has no content, empties the list without clearing the adapter.
        lms.findViewById(R.id.arrow_down_button).performClick();
        waitUntil(() -> lms.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG) != null);
        DialogFragment picker = (DialogFragment) lms.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG);
        shadowOf((ListView) picker.getDialog().findViewById(R.id.list_students)).performItemClick(1);
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 0);
    }

    @Test
    public void fileIconFollowsItsKind() {
        ArrayList<StudieMaterialFile> list = new ArrayList<>();
        // Covers an upper-case extension, video, audio, PDF and an extension with no icon of its
        // own.
        for (String name : new String[]{"a/photo.JPG", "b/clip.mp4", "c/voice.m4a", "d/notes.pdf", "e/readme.txt"}) {
            StudieMaterialFile file = new StudieMaterialFile();
            file.setFile(name);
            list.add(file);
        }
        // The adapter is built with null as its second argument; binding rows here needs no more
        // than that.
        FilesAdapter adapter = new FilesAdapter(list, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // "readme.txt" expects the PDF icon, the same as "notes.pdf", and "voice.m4a" gets the
        // document icon. "photo.JPG" gets the photo icon, so the extension is matched regardless
        // of case.
        int[] expected = {R.drawable.ic_photo, R.drawable.ic_movie, R.drawable.ic_doc, R.drawable.ic_pdf, R.drawable.ic_pdf};
        // One holder is created and rebound for each position, so each assertion sees only the
        // latest bind. The file name is passed as the assertion message.
        FilesAdapter.FileViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        for (int i = 0; i < expected.length; i++) {
            adapter.onBindViewHolder(holder, i);
            ImageView icon = holder.icon;
            assertEquals(list.get(i).getFile(), expected[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
