/*
 * Shows the outcome of a finished payment in a full-screen dialog and sends the user back to the
 * parent dashboard when they are done. The caller puts an int type under KEY_TYPE and the server
 * response under KEY_DATA in the arguments. onCreateDialog reads the type to pick which response
 * class to cast the data to, then fills the status title, icon and detail text from it. A response
 * with no error keeps the layout's default title and icon and shows a success sentence. Any error
 * swaps in the error icon, a red "Payment rejected" title and the server's error message.
 */
package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.activities.parentactivities.PaymentCenterActivity;
import atpl.cc.collegeone.restClasses.PaymentBankResponse;
import atpl.cc.collegeone.restClasses.PaymentResponse;
import atpl.cc.collegeone.utils.AppUtils;

import com.college.one.cbs.R;

public class PaymentDialog extends DialogFragment {
    public static String TAG = PaymentDialog.class.getSimpleName();
    /**
     * Argument key for the Serializable response; its class must match the type stored under
     * KEY_TYPE, or the cast in onCreateDialog fails.
     */
    public static String KEY_DATA = "data";
    /**
     * Argument key for an int. PaymentCenterActivity.TYPE_BANK selects PaymentBankResponse; every
     * other value selects PaymentResponse, including a missing key, which getInt reads as 0.
     */
    public static String KEY_TYPE = "type";
    private FullScreenDialog.OnStudentSelectedInterface
            onStudentSelectedInterface;


    public PaymentDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialog);
        dialog.setContentView(R.layout.payment_dialog);
        // The window is stretched to MATCH_PARENT in both directions after setContentView and
        // given a transparent background below, so the layout's own background is what fills the
        // screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back or an outside touch closes the dialog without the dashboard navigation that the
        // done button performs.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView status = dialog.findViewById(R.id.text_status);
        TextView detailLabel = dialog.findViewById(R.id.detail_label);

        Button btnAccept = dialog.findViewById(R.id.done_button);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(getActivity(),
                        ParentDashboardActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the back stack and
                // finishes the activities above it, such as the payment screens, instead of
                // stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // getArguments() must not be null here, so the dialog has to be created with arguments
        // holding both keys.
        if (getArguments().getInt(KEY_TYPE) == PaymentCenterActivity.TYPE_BANK) {
            PaymentBankResponse response =
                    (PaymentBankResponse)
                            getArguments().getSerializable(KEY_DATA);
            // Success is decided only by getError() being null. The amount is turned into a string
            // with "" + before formatting, so an amount of 120.5 reaches AppUtils.formantString as
            // "120.5".
            if (response.getError() == null) {
                detailLabel.setText("Your payment of " + AppUtils.formantString("" +
                        response.getAmount()) + " has been processed successfully" +
                        " and was applied to invoice No. " + response.getInvoice() + " For your " +
                        "reference, your transaction ID is " + response.getTransaction_id() + "" + "" +
                        "." + "We'll send a confirmation email to student parents.");
            } else {
                // Only the error branch replaces the icon, title text and colour; the success
                // branch leaves whatever the payment_dialog layout defines.
                ImageView imageView = dialog.findViewById(R.id.status_icon);
                imageView.setImageResource(R.drawable.error);
                status.setText("Payment rejected");
                status.setTextColor(getResources().getColor(R.color.red));
                detailLabel.setText("Your payment of " + AppUtils.formantString("" +
                        response.getAmount()) + " has been rejected for " + response.getError_message());
            }
        } else {
            // The non-bank branch mirrors the bank branch with PaymentResponse, using the same
            // getters for amount, invoice, transaction ID and error fields.
            PaymentResponse response = (PaymentResponse)
                    getArguments().getSerializable(KEY_DATA);
            if (response.getError() == null) {
                detailLabel.setText("Your payment of " + AppUtils.formantString("" + response.getAmount()) + " has been " +
                        "processed successfully and was applied to" + " invoice No." + response.getInvoice() + " " +
                        "For your reference, your transaction ID is " + response.getTransaction_id() + "" + "." +
                        "We'll send a confirmation email to student parents.");
            } else {
                ImageView imageView = dialog.findViewById(R.id.status_icon);
                imageView.setImageResource(R.drawable.error);
                status.setText("Payment rejected");
                status.setTextColor(getResources().getColor(R.color.red));
                detailLabel.setText("Your payment of " + AppUtils.formantString("" + response.getAmount()) + " has been " +
                        "rejected for " + response.getError_message());
            }
        }
        return dialog;
    }
}
