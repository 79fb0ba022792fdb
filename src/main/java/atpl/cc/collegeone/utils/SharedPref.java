/*
 * All values live in the one private preferences file named by BaseActivity.PREFS and are reached
 * through prefs(). Writes use apply(), so the disk write happens in the background, while a read
 * right after already sees the new value. The default payment method is kept as its id in text
 * form and compared as text.
 */
package atpl.cc.collegeone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.restClasses.ParentMethodPay;

/**
 * Small values kept beside the stored user in BaseActivity.PREFS: the school's GPA type and the
 * default payment method.
 */
public class SharedPref {
    public static final String GPA = "GPA";
    public static final String PAYMENT_METHOD = "PAYMENT_METHOD";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(BaseActivity.PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when a signed-in user is stored; false without a context.
     */
    public static Boolean isAuth(Context context) {
        // Checks only that the user key exists, not what is stored under it.
        return context != null && prefs(context).contains(BaseActivity.USER_KEY);
    }

    public static void savegpa(String json, Context context) {
        prefs(context).edit().putString(GPA, json).apply();
    }

    public static String getgpa(Context context) {
        // Returns null until savegpa has run.
        return prefs(context).getString(GPA, null);
    }

    public static String getDefaultPaymentMethod(Context context) {
        // Returns an empty string rather than null when no default is saved, so the equals in
        // clearPaymentMethod never meets null.
        return prefs(context).getString(PAYMENT_METHOD, "");
    }

    public static void savePaymentMethod(Context context, ParentMethodPay method) {
        // A method with id 7 is stored as "7", replacing any earlier default.
        prefs(context).edit().putString(PAYMENT_METHOD, "" + method.getId()).apply();
    }

    public static void clearPaymentMethod(Context context, ParentMethodPay method) {
        // Clears only when the given method is the current default: a default of "7" matches id 7,
        // while id 8 leaves it in place.
        if (getDefaultPaymentMethod(context).equals("" + method.getId())) {
            clearCard(context);
        }
    }

    public static void clearCard(Context context) {
        prefs(context).edit().remove(PAYMENT_METHOD).apply();
    }
}
