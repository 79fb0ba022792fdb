/*
 * Asks the user for one line of text and hands it to the hosting activity. The title, subtitle,
 * button label and hint are set through the setters before the dialog is shown, and onCreateDialog
 * applies them to the single_line_dialog layout. The host must implement ActionInterface, since
 * onAttach casts it. When the button is pressed, the entered text is passed back with
 * Enums.ACCIONES.ACEPTAR and the dialog closes.
 */
package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;

import java.util.Objects;

public class SingleLineDialog extends DialogFragment {
    public static String TAG = SingleLineDialog.class.getSimpleName();
    private ActionInterface actionInterface;
    /**
     * These fields are read once, in onCreateDialog; a null or empty value selects the default
     * chosen there for each view.
     */
    private String title, subtitle, action, hint;
    private Context context;

    public SingleLineDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ActionInterface.
        this.actionInterface = (ActionInterface) context;
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context captured in onAttach, which the framework calls before onCreateDialog.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.single_line_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        TextView textViewTitle = dialog.findViewById(R.id.title);
        TextView textViewSubTitle = dialog.findViewById(R.id.subtitle);

        Button button = dialog.findViewById(R.id.button);

        EditText editText = dialog.findViewById(R.id.input);

        // Null and empty strings both hide the view with GONE, so the space it would take
        // collapses as well.
        if (title == null || title.equals("")) {
            textViewTitle.setVisibility(View.GONE);
        } else {
            textViewTitle.setText(title);
        }
        if (subtitle == null || subtitle.equals("")) {
            textViewSubTitle.setVisibility(View.GONE);
        } else {
            textViewSubTitle.setText(subtitle);
        }
        // Without a label, the button falls back to the btn_accept string resource.
        if (action == null || action.equals("")) {
            button.setText(getActivity().getString(R.string.btn_accept));
        } else {
            button.setText(action);
        }
        // An empty or null hint leaves any hint defined in the layout unchanged.
        if (hint != null && !hint.equals("")) {
            editText.setHint(hint);
        }

        // The text is sent even when it is empty. dismiss runs only when a listener exists, so
        // without one the dialog stays open.
        button.setOnClickListener(view -> {
            if (actionInterface != null) {
                actionInterface.OnActionSelected(Enums.ACCIONES.ACEPTAR, editText.getText().toString());
                dismiss();
            }
        });
        return dialog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
