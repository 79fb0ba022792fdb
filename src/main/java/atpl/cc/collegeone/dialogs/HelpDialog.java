package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.college.one.cbs.R;

/**
 * Tells how to move around the app.
 */
public class HelpDialog extends DialogFragment {
    public static String TAG = HelpDialog.class.getSimpleName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return messageDialog(this, R.string.help, R.string.help_text);
    }

    /**
     * A dialog with a title, a message and an OK button that closes the fragment.
     */
    static Dialog messageDialog(DialogFragment fragment, int title, int message) {
        Dialog dialog = new Dialog(fragment.requireContext());
        dialog.setContentView(R.layout.message_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> fragment.dismiss());
        return dialog;
    }
}
