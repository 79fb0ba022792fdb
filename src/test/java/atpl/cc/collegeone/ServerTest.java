package atpl.cc.collegeone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import schoolserver.SchoolServer;

/**
 * Runs each test against a fresh stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected SchoolServer server;
    private static Dialog shown;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, letting network answers arrive. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The controller of the activity that follow started last. */
    public static ActivityController<? extends Activity> lastController;

    /** Waits for the activity to start another one, and starts it the same way. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next[0]).setup();
        lastController = controller;
        return controller.get();
    }

    /** The login screen as the launcher opens it, with the two fields filled and sign-in tapped. */
    public static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextInputLayout) login.findViewById(R.id.textFieldEmail)).getEditText().setText(email);
        ((TextInputLayout) login.findViewById(R.id.textFieldPass)).getEditText().setText(password);
        login.findViewById(R.id.signup_button).performClick();
        return login;
    }

    /** Waits for a new message dialog and gives its text. */
    public static String dialogMessage() {
        TextView[] message = new TextView[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (text != null && text.getText().length() > 0) {
                    shown = dialog;
                    message[0] = text;
                }
            }
            return message[0] != null;
        });
        ShadowDialog.reset();
        return message[0].getText().toString();
    }

    /** Waits for a new information dialog (AppUtils.Show_Information) and gives its text. */
    public static String infoMessage() {
        TextView[] message = new TextView[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.isShowing() ? dialog.findViewById(R.id.tv_Message) : null;
                if (text != null && text.getText().length() > 0) {
                    message[0] = text;
                }
            }
            return message[0] != null;
        });
        ShadowDialog.reset();
        return message[0].getText().toString();
    }

    /** Whether no message dialog is up. */
    public static boolean noMessageShown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (text != null && text.getText().length() > 0) {
                return false;
            }
        }
        return true;
    }

    /** Taps the tile at this position of a list of action tiles. */
    public static void tapTile(RecyclerView tiles, int position) {
        tiles.scrollToPosition(position);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1000, 400);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out tall enough for all its rows and gives them. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the item at this position of the list dialog shown last. */
    public static void pickFromDialog(int position) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps OK on the message dialog read last. */
    public static void confirmDialog() {
        ((AlertDialog) shown).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
