/*
 * Shows one notification in a dialog with an OK button. newInstance stores the notification in the
 * fragment's arguments as a Serializable, and onCreateDialog reads it back and fills the title,
 * date, subject, teacher and description views.
 */
package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.college.one.cbs.R;

import atpl.cc.collegeone.model.CollegeNotification;

/**
 * One notification whole: title, date, subject, teacher and text.
 */
public class NotificationDetailDialog extends DialogFragment {
    public static String TAG = NotificationDetailDialog.class.getSimpleName();
    private static final String KEY_NOTIFICATION = "notification";

    /**
     * Create the dialog here: onCreateDialog reads KEY_NOTIFICATION through requireArguments,
     * which throws if no arguments were set.
     */
    public static NotificationDetailDialog newInstance(CollegeNotification notification) {
        NotificationDetailDialog dialog = new NotificationDetailDialog();
        Bundle args = new Bundle();
        // Fragment arguments are kept when the fragment is recreated, so the dialog can rebuild
        // itself without the caller.
        args.putSerializable(KEY_NOTIFICATION, notification);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null value under the key would make the first setText call throw NullPointerException.
        CollegeNotification notification = (CollegeNotification) requireArguments().getSerializable(KEY_NOTIFICATION);
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.notification_detail_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(notification.getTitle());
        ((TextView) dialog.findViewById(R.id.date)).setText(notification.getDate());
        ((TextView) dialog.findViewById(R.id.subject)).setText(notification.getSubject());
        ((TextView) dialog.findViewById(R.id.teacher_name)).setText(notification.getTeacher());
        ((TextView) dialog.findViewById(R.id.message)).setText(notification.getDescription());
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
