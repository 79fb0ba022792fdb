/*
 * Checks session rules on a bare BaseActivity without a server: the request headers built from the
 * saved login, the user type derived from the role, the routing of roles, and a second-auth screen
 * started with no mobile number. The Gson helper builds each saved login from raw JSON fragments.
 */
package atpl.cc.collegeone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import atpl.cc.collegeone.activities.parentactivities.SecondAuthActivity;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.srp.SelectionActivty;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    private static LoginResponse login(String role, String user) {
        // The role and user are spliced into the JSON unquoted, so callers pass a quoted string or
        // the literal null.
        return new Gson().fromJson("{\"token\":\"t1\",\"role\":" + role + ",\"user\":" + user + "}", LoginResponse.class);
    }

    @Test
    public void headersCarryTheStoredUsersToken() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        assertFalse(activity.getCommonHeaders().containsKey("Authorization"));
        activity.saveUser(login("\"parent\"", null));
        // A token alone is not enough; with no user object there is still no Authorization header.
        assertFalse(activity.getCommonHeaders().containsKey("Authorization"));
        activity.saveUser(login("\"parent\"", "{\"id\":\"10\"}"));
        assertEquals("Bearer t1", activity.getCommonHeaders().get("Authorization"));
        assertEquals("300010", activity.getCommonHeaders().get("Version-App"));
        activity.cleanUser();
        assertNull(activity.getSavedUser());
    }

    @Test
    public void userTypeFollowsTheRole() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        // The capitalised "Student" and the upper-case "PARENT" still map to 0 and 1. Any other
        // role, including null, maps to 4.
        String[][] cases = {{"\"Student\"", "0"}, {"\"PARENT\"", "1"}, {"\"teacher\"", "2"}, {"\"accountant\"", "4"},
                {"\"canteen\"", "4"}, {"\"janitor\"", "4"}, {"null", "4"}};
        for (String[] c : cases) {
            activity.saveUser(login(c[0], "{\"id\":\"1\"}"));
            // The role is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], Integer.parseInt(c[1]), activity.getUserType());
        }
    }

    @Test
    public void selectionRoutesKnownRolesOnly() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        LoginResponse user = login("\"human_resource\"", "{\"id\":\"1\"}");
        activity.saveUser(user);
        // human_resource is a known role: routing returns true, opens the login screen and clears
        // the saved user.
        assertTrue(new SelectionActivty().routeByRole("human_resource", activity, user));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(activity.getSavedUser());

        // An unknown role returns false and starts nothing.
        assertFalse(new SelectionActivty().routeByRole("guest", activity, user));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noCodeIsAskedWithoutAMobileAndNothingWaits() {
        BaseActivity store = Robolectric.buildActivity(BaseActivity.class).create().get();
        // The saved user has only an id and no mobile number, so the check screen must not ask for
        // a code or leave a dialog showing.
        store.saveUser(login("\"student\"", "{\"id\":\"22\"}"));
        Robolectric.buildActivity(SecondAuthActivity.class).setup();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }
}
