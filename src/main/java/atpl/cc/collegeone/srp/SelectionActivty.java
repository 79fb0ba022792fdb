/*
 * Routes a signed-in user to the next screen using the role string from the login reply, starting
 * the intent from the caller's activity. Students and parents share ParentDashboardActivity. The
 * other four known roles call activity.cleanUser and return to LoginActivity. The boolean tells
 * the caller whether the role was recognised, and the calling activity is not finished here.
 */
package atpl.cc.collegeone.srp;

import android.content.Intent;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.parentactivities.LoginActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.restClasses.LoginResponse;

public class SelectionActivty {

    // Students and parents go to the dashboard; other known roles are logged out; unknown roles return false
    public boolean routeByRole(String userType, BaseActivity activity,
                                    LoginResponse loginResponse) {

        boolean associated;

        // Lowercasing in the default locale makes the match case-insensitive, so "Parent" matches
        // "parent". A null userType throws before any case runs.
        switch (userType.toLowerCase()) {
            case "student":
                activity.startActivity(new Intent(activity, ParentDashboardActivity.class));
                associated = true;
                break;
            case "parent":
                activity.startActivity(new Intent(activity, ParentDashboardActivity.class));
                associated = true;
                break;
            case "teacher":
                // cleanUser runs before LoginActivity is started for each of these roles.
                activity.cleanUser();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                associated = true;
                break;
            case "accountant":
                activity.cleanUser();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                associated = true;
                break;
            case "canteen":
                activity.cleanUser();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                associated = true;
                break;
            case "human_resource":
                activity.cleanUser();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                associated = true;
                break;
            default:
                associated = false;
                break;
        }

        // True means an activity was started, even for roles sent back to login. False means
        // nothing was started, and the caller must handle the role itself.
        return associated;
    }
}
