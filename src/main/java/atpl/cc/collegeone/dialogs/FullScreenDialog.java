/*
 * Builds a full-screen dialog listing students decoded from the JSON string argument KEY_STUDENTS.
 * A tap hands that row's student to the host activity through OnStudentSelectedInterface and
 * closes the dialog; the close button only closes it.
 */
package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.college.one.cbs.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import atpl.cc.collegeone.adapter.StudentSelectorAdapter;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;

/**
 * Full-screen list of the students given as JSON under KEY_STUDENTS. The picked one goes to the
 * host activity, which implements OnStudentSelectedInterface.
 */
public class FullScreenDialog extends DialogFragment {
    public static String TAG = FullScreenDialog.class.getSimpleName();
    public static String KEY_STUDENTS = "students";

    public interface OnStudentSelectedInterface {
        void onStudentSelected(ExtraDataStudent student);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.FullScreenDialog);
        dialog.setContentView(R.layout.full_screen_dialog);
        // KEY_STUDENTS must hold a JSON array of students; Gson yields null for a null string, and
        // Arrays.asList would then throw.
        ExtraDataStudent[] students = new Gson().fromJson(requireArguments().getString(KEY_STUDENTS), ExtraDataStudent[].class);
        StudentSelectorAdapter adapter = new StudentSelectorAdapter(new ArrayList<>(Arrays.asList(students)), requireContext());
        ListView list = dialog.findViewById(R.id.list_students);
        list.setAdapter(adapter);
        // The host activity must implement OnStudentSelectedInterface, or the cast throws
        // ClassCastException on the first tap; the dialog is dismissed only after the callback
        // returns.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ((OnStudentSelectedInterface) requireActivity()).onStudentSelected(adapter.getItem(position));
            dismiss();
        });
        dialog.findViewById(R.id.fullscreen_dialog_close).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
