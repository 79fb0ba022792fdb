/*
 * Exercises the login screen and the screens that follow it against the local school server. It
 * covers sign-in, input errors, password reset, routing by role and the two-step code. Each test
 * taps real views and reads the resulting intent or dialog. The server's CODES map shows which
 * one-time codes it has issued, keyed by user id.
 */
package atpl.cc.collegeone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.college.one.cbs.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.activities.parentactivities.ResendCodeActivity;
import atpl.cc.collegeone.activities.parentactivities.SecondAuthActivity;
import atpl.cc.collegeone.dialogs.SingleLineDialog;
import schoolserver.SchoolServer;

public class LoginTest extends ServerTest {

    private static Intent nextStarted(BaseActivity activity) {
        Intent[] next = new Intent[1];
        // Polls because the next screen starts only after the server answers. Each call consumes
        // one started intent.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void parentSignsInToTheDashboard() {
        // The password is padded with spaces; the saved credentials below show it trimmed.
        LoginActivity login = signIn("parent@acme.test", " parent123 ");
        Intent next = nextStarted(login);
        assertEquals(ParentDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", login.getSavedUser().getUser().getId());
        assertEquals("parent123", login.getCredentials().getPassword());
        // Login finishes itself once it starts the dashboard.
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInAnswersEachBadInput() {
        LoginActivity login = signIn("", "x");
        TextInputLayout email = login.findViewById(R.id.textFieldEmail);
        // An empty e-mail puts its error on the EditText itself.
        assertEquals(login.getString(R.string.error_field), email.getEditText().getError().toString());

        login = signIn("not-an-email", "x");
        // A malformed e-mail puts its error on the TextInputLayout instead, so each case reads a
        // different view.
        assertEquals(login.getString(R.string.msg_email_required), ((TextInputLayout) login.findViewById(R.id.textFieldEmail)).getError().toString());

        login = signIn("parent@acme.test", "wrong");
        // A wrong password is rejected by the server with a message dialog, and no user is saved.
        assertEquals("The e-mail or password is incorrect", dialogMessage());
        assertNull(login.getSavedUser());
    }

    private static String resetPassword(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_button).performClick();
        // The reset dialog is a fragment that commits after the click, so the test waits for its
        // tag before reaching into its view.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag(SingleLineDialog.TAG) != null);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag(SingleLineDialog.TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.input)).setText(email);
        dialog.getDialog().findViewById(R.id.button).performClick();
        return dialogMessage();
    }

    @Test
    public void forgottenPasswordIsAnsweredByTheServer() {
        // A known e-mail and an unknown one each get the server's own message.
        assertEquals("An email has been sent to you with password reset instructions", resetPassword("ana@acme.test"));
        assertEquals("No account uses the e-mail nobody@acme.test", resetPassword("nobody@acme.test"));
        // This activity is built only to read the string resource for a malformed address.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        assertEquals(login.getString(R.string.error_email), resetPassword("nobody"));
    }

    @Test
    public void rolesAreRoutedAfterSignIn() {
        // The second student account is routed to the same dashboard as parents.
        assertEquals(ParentDashboardActivity.class.getName(), nextStarted(signIn("ben@acme.test", "ben123")).getComponent().getClassName());

        LoginActivity teacher = signIn("teacher@acme.test", "teacher123");
        // A teacher is sent back to the login screen with no saved user, but the credentials are
        // kept.
        assertEquals(LoginActivity.class.getName(), nextStarted(teacher).getComponent().getClassName());
        assertNull(teacher.getSavedUser());
        assertNotNull(teacher.getCredentials());

        // The account at the second school requires a second step and goes to SecondAuthActivity.
        assertEquals(SecondAuthActivity.class.getName(), nextStarted(signIn("mia@beacon.test", "mia123")).getComponent().getClassName());
    }

    @Test
    public void twoStepCodeLeadsOnToTheDashboard() {
        SecondAuthActivity check = follow(signIn("mia@beacon.test", "mia123"), SecondAuthActivity.class);
        // Opening the check screen makes the server issue a code for user "50". The test waits for
        // it before reading the dialog.
        waitUntil(() -> SchoolServer.CODES.containsKey("50"));
        assertEquals(check.getString(R.string.sms_ok), dialogMessage());

        EditText code = check.findViewById(R.id.code);
        Button verify = check.findViewById(R.id.verify);
        code.setText("12345");
        verify.performClick();
        // Five digits are rejected locally with an error on the field, before any request is sent.
        assertEquals(check.getString(R.string.six_digit_error), code.getError().toString());

        String right = SchoolServer.CODES.get("50");
        // Picks a six-digit code that is certain to differ from the issued one, so the server
        // rejects it.
        code.setText(right.equals("000000") ? "000001" : "000000");
        verify.performClick();
        assertEquals(check.getString(R.string.sms_error_code), dialogMessage());

        code.setText(right);
        verify.performClick();
        assertEquals(ParentDashboardActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        // The right code opens the dashboard and finishes the check screen.
        assertTrue(check.isFinishing());
    }

    @Test
    public void codeIsResentByTheChosenChannel() {
        SecondAuthActivity check = follow(signIn("mia@beacon.test", "mia123"), SecondAuthActivity.class);
        waitUntil(() -> SchoolServer.CODES.containsKey("50"));
        check.findViewById(R.id.no_code).performClick();
        ResendCodeActivity resend = follow(check, ResendCodeActivity.class);
        RadioButton email = resend.findViewById(R.id.email);
        // Both channels are shown masked, with six asterisks followed by the end of the address or
        // number.
        assertEquals("******acon.test", email.getText().toString());
        assertEquals("******0150", ((RadioButton) resend.findViewById(R.id.mobile)).getText().toString());

        resend.findViewById(R.id.resend).performClick();
        // Tapping resend with no channel chosen only asks the user to choose one.
        assertEquals(resend.getString(R.string.choose), dialogMessage());

        // Removing the code first means finding it again below proves a new one was issued through
        // the e-mail channel.
        SchoolServer.CODES.remove("50");
        email.setChecked(true);
        resend.findViewById(R.id.resend).performClick();
        assertEquals(resend.getString(R.string.sms_ok), dialogMessage());
        assertTrue(SchoolServer.CODES.containsKey("50"));
    }
}
