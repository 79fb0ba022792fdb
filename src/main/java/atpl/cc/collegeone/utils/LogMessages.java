/*
 * Writes messages to the Android log at error, info, debug and warning levels. Each call builds
 * its tag from the app's short name resource, a level label and the caller-supplied class name,
 * and passes the message through as the log body.
 */
package atpl.cc.collegeone.utils;

import android.content.Context;
import android.util.Log;

import com.college.one.cbs.R;

public class LogMessages {

    /**
     * Only used to read the short app name string resource on every log call.
     */
    private final Context context;

    public LogMessages(Context context) {

        this.context = context;
    }

    public void LogErrorMessage(String returnClass, String errorMessage){

        // The tag is rebuilt on each call, so the same class can produce differently labelled tags
        // per level.
        Log.e(context.getString(R.string.app_name_short) + " Error in " + returnClass + ": ", errorMessage);

    }

    public void LogInfoMessage(String returnClass, String infoMessage){

        Log.i(context.getString(R.string.app_name_short) + " Message in " + returnClass + ": ", infoMessage);

    }

    public void LogDebugMessage(String returnClass, String infoMessage){

        Log.d(context.getString(R.string.app_name_short) + " Debug Message in " + returnClass + ": ", infoMessage);

    }

    public void LogWarningMessage(String returnClass, String infoMessage){

        Log.w(context.getString(R.string.app_name_short) + " Warning Message in " + returnClass + ": ", infoMessage);

    }
}
