/*
 * Shows a payment authorization text built from the saved user, the school name and the chosen
 * payment method, and requires a ticked checkbox before accepting. The payment model is supplied
 * through setStripePaymentMethodApiModel before showing; that setter also stores it in the
 * arguments, so onCreateDialog can restore it when the field is empty. The hosting activity must
 * be both a BaseActivity and a TycInterface, because onAttach casts it to each. Accepting with the
 * box ticked calls OnAccept and closes the dialog. The cancel button, a back press or an outside
 * touch calls OnCancel instead.
 */
package atpl.cc.collegeone.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.restClasses.StripePaymentMethodApiModel;
import atpl.cc.collegeone.utils.AppUtils;

import com.college.one.cbs.R;

public class TyCDialog extends DialogFragment {
    public static String TAG = TyCDialog.class.getSimpleName();
    /**
     * Argument keys for the serialized payment model and, separately, its amount-plus-fee value.
     */
    private static final String KEY_MODEL = "model";
    private static final String KEY_AMOUNT = "amountAndFee";
    private TycInterface tycInterface;
    private CheckBox checkBox;
    BaseActivity baseActivity;

    private StripePaymentMethodApiModel stripePaymentMethodApiModel;

    public StripePaymentMethodApiModel getStripePaymentMethodApiModel() {
        return stripePaymentMethodApiModel;
    }

    public void setStripePaymentMethodApiModel(StripePaymentMethodApiModel stripePaymentMethodApiModel) {
        this.stripePaymentMethodApiModel = stripePaymentMethodApiModel;
        // Also kept in the arguments, so a dialog recreated through the empty constructor has it.
        Bundle args = new Bundle();
        args.putSerializable(KEY_MODEL, stripePaymentMethodApiModel);
        // The amount is stored as its own double and written back onto the model on restore, so
        // after recreation the value shown comes from this key rather than from the serialized
        // model.
        args.putDouble(KEY_AMOUNT, stripePaymentMethodApiModel.getAmountAndFee());
        setArguments(args);
    }

    public TyCDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a BaseActivity implementing
        // TycInterface. baseActivity then supplies the dialog context and the saved user.
        this.baseActivity = (BaseActivity) context;
        tycInterface = (TycInterface) context;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The field is null when the setter never ran on this instance. In that case the arguments
        // must hold the model, or requireArguments throws IllegalStateException.
        if (stripePaymentMethodApiModel == null) {
            stripePaymentMethodApiModel = (StripePaymentMethodApiModel) requireArguments().getSerializable(KEY_MODEL);
            stripePaymentMethodApiModel.setAmountAndFee(requireArguments().getDouble(KEY_AMOUNT));
        }
        Dialog dialog = new Dialog(baseActivity, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.tyc_dialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox = dialog.findViewById(R.id.accept_check);
        TextView status = dialog.findViewById(R.id.detail_label);
        // The authorization text can be longer than the label, so ScrollingMovementMethod lets it
        // scroll inside the TextView.
        status.setMovementMethod(new ScrollingMovementMethod());
        StringBuilder builder=new StringBuilder("I ");
        // The opening names the signed-in user by first and last name from getSavedUser, plus the
        // school name resource.
        builder.append(baseActivity.getSavedUser().getUser().getFirstName()).append(" ").append(baseActivity.getSavedUser().getUser().getLastName()).append(" hereby authorize Acme Billing,LLC, Acme Billing on behalf of").append(" ").append(getActivity().getResources().getString(R.string.name_school)).append(" ");
        // Only the exact strings "Bank Transfer" and "Credit Card" add a method phrase. Any other
        // value appends nothing, so the last four digits follow the school name directly.
        if (stripePaymentMethodApiModel.getPaymethod().equals("Bank Transfer")) {
            builder.append("to charge my Bank Account ending in ");
        } else if (stripePaymentMethodApiModel.getPaymethod().equals("Credit Card")) {
            builder.append("to charge my Credit Card ending in ");
        }
        // The amount goes through "" + before formatting, so 52.5 reaches AppUtils.formantString
        // as "52.5". A period and a blank line follow, before the fixed terms.
        builder.append(stripePaymentMethodApiModel.getLast4()).append(" ").append("the amount of ").append(AppUtils.formantString("" + stripePaymentMethodApiModel.getAmountAndFee())).append(".").append("\n\n");
        // The terms that follow are the same for both payment methods, including the bank-transfer
        // and returned-payment clauses.
        builder.append("I understand that this authorization will remain in effect until I cancel it in writing. If the above noted payment dates fall on a weekend or holiday,").append("I understand that the payments may be executed on the next business day. ").append("For Bank Transfer Payments to my checking/savings account, I understand that because these are electronic transactions,").append("these funds may be withdrawn from my account as soon as the above noted periodic transaction dates. ").append("In the case of an Bank Transfer Payments being rejected for Non-Sufficient Funds (NSF) I understand that " + "Acme Billing may at its discretion attempt to process the charge again within 30 days, " + "and agree to an additional $25.00 charge for each attempt returned NSF which will be initiated " + "as a separate transaction from the authorized recurring payment. I acknowledge that the " + "origination of Bank Transfer Payments to my account must comply with the provisions of U.S" + ". law. I certify that I am an authorized user of this credit card/bank account and will not " +
                "dispute these scheduled transactions with my bank or credit card company.\n");
        status.setText(builder.toString());
        TextView cancel = dialog.findViewById(R.id.cancel_button);
        TextView btnAccept = dialog.findViewById(R.id.done_button);
        // dismiss does not trigger onCancel, so OnCancel is reported once. With no listener, the
        // dialog stays open.
        cancel.setOnClickListener(view -> {
            if (tycInterface != null) {
                tycInterface.OnCancel();
                dismiss();
            }
        });
        btnAccept.setOnClickListener(view -> {
            // If the box is unchecked, the dialog stays open and an information message is shown
            // instead. If it is checked, the dialog closes even without a listener.
            if (checkBox.isChecked()) {
                if (tycInterface != null) {
                    tycInterface.OnAccept();
                }
                dismiss();
            } else {
                AppUtils.Show_Information(getActivity(),
                        "You must accept Termns and Conditions",
                        getString(R.string.name_school),
                        R.drawable.logo_300_300);
            }
        });
        return dialog;
    }

    /**
     * Closing the dialog without a choice counts as cancelling.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs for back presses and outside touches, which setCancelable(true) allows.
        if (tycInterface != null) {
            tycInterface.OnCancel();
        }
    }

    /**
     * Callbacks the host activity implements to learn the user's choice; OnAccept only follows a
     * ticked checkbox.
     */
    public interface TycInterface {
        void OnAccept();

        void OnCancel();
    }
}
