package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.college.one.cbs.R;

/**
 * Tells a user with an overdue balance that grades, LMS and attendance are locked.
 */
public class DebtorDialog extends DialogFragment {
    public static String TAG = DebtorDialog.class.getSimpleName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return HelpDialog.messageDialog(this, R.string.name_school, R.string.debtor_message);
    }
}
