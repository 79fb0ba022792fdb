/*
 * Static helpers for dialogs, a connectivity check, EditText validation and money-style number
 * formatting. Most dialogs inflate a custom layout into an AlertDialog and make the window
 * background transparent so only the layout's own shape shows. Show_Information, noInternetDialog
 * and the showGenericMessge variants show themselves. Create_ProgressDialog, show_dialog and
 * Show_ProgressAlert return an unshown dialog that the caller must show and later dismiss.
 */
package atpl.cc.collegeone.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.GenericalError;

import com.college.one.cbs.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DecimalFormat;

public class AppUtils {

    /**
     * These statics are public and not final, so any class can read or reassign them as app-wide
     * shared state.
     */
    public static int RECORD_PERMISSIONS = 1234;
    public static int READ_PERMISSIONS = 8934;

    public static String IMAGE_URL = "http://media.example/public/";

    public static int total = 0;


    public static boolean EXPLORE_AVAILABLE = true;


    /**
     * matches() requires the whole string to fit the email pattern, so trailing spaces fail. A
     * null email throws.
     */
    public static boolean Valid_Email(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Fills custom_infodialog with the given message, title and icon resource and shows it at
     * once.
     */
    public static void Show_Information(Context context, String Message, String Title, int image) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View view = LayoutInflater.from(context).inflate(R.layout.custom_infodialog, null);

        final TextView tv_Message = view.findViewById(R.id.tv_Message);
        final TextView btn_ok = view.findViewById(R.id.btn_ok);
        final ImageView ivIcon = view.findViewById(R.id.ivIcon);
        final TextView tvAlertTitle = view.findViewById(R.id.tvAlertTitle);

        builder.setView(view);

        tv_Message.setText(Message);
        tvAlertTitle.setText(Title);
        ivIcon.setImageResource(image);

        final AlertDialog dialog = builder.create();

        // getWindow() is non-null once create() has run, which is why styling happens between
        // create and show.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // lp is the window's own attribute object, so setting the animation here takes effect when
        // show() adds the window.
        lp.windowAnimations = R.style.PauseDialogAnimation;

        // The button only dismisses. The dialog stays cancelable, so back or an outside tap also
        // closes it.
        btn_ok.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Same layout as Show_Information, with fixed warning text and the app logo.
     */
    public static void noInternetDialog(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View view = LayoutInflater.from(context).inflate(R.layout.custom_infodialog, null);

        final TextView tv_Message = view.findViewById(R.id.tv_Message);
        final TextView btn_ok = view.findViewById(R.id.btn_ok);
        final ImageView ivIcon = view.findViewById(R.id.ivIcon);
        TextView tvAlertTitle = view.findViewById(R.id.tvAlertTitle);

        builder.setView(view);

        tv_Message.setText("No internet available");
        tvAlertTitle.setText("Warning");
        ivIcon.setImageResource(R.drawable.logo_300_300);

        final AlertDialog dialog = builder.create();

        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.PauseDialogAnimation;

        btn_ok.setOnClickListener(v -> dialog.dismiss());


        dialog.show();
    }

    /**
     * The dialog is not cancelable, so every path that shows it must also dismiss it in code.
     */
    public static ProgressDialog Create_ProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.MyTheme);

        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),R.drawable.my_progress_indeterminate,null);
        dialog.setIndeterminateDrawable(drawable);
        return dialog;
    }

    /**
     * NetworkChangeReceiver.connected is read once when the dialog is built, so the message
     * reflects connectivity at that moment.
     */
    public static AlertDialog show_dialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View view = LayoutInflater.from(context).inflate(R.layout.check_connection, null);
        builder.setView(view);
        final TextView tv_check_connection = view.findViewById(R.id.tv_check_connection1);

        AlertDialog dialog = builder.create();
        // The user cannot close this dialog with back; when disconnected it stays until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        if (NetworkChangeReceiver.connected) {
            tv_check_connection.setText("We are back !!!");
            tv_check_connection.setBackgroundColor(Color.GREEN);
            tv_check_connection.setTextColor(Color.WHITE);

            // The Handler binds to the calling thread's Looper, so this must run on the main
            // thread. The 3000 ms countdown starts now, not when the caller shows the dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_check_connection.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }, 3000);
        } else {
            tv_check_connection.setVisibility(View.VISIBLE);
            tv_check_connection.setText("Could not Connect to internet");
            tv_check_connection.setBackgroundColor(Color.RED);
            tv_check_connection.setTextColor(Color.WHITE);
        }

        return dialog;

    }

    /**
     * Non-cancelable, so only the Ok button closes it. MaterialAlertDialogBuilder buttons dismiss
     * the dialog automatically, so the empty listener is enough.
     */
    public static void showGenericMessge(Context context, GenericalError genericalError) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context,
                R.style.AlertDialogTheme2)
                .setTitle(R.string.name_school)
                .setMessage(genericalError.getDescripcion())
                .setCancelable(false)
                .setIcon(ContextCompat.getDrawable(context, R.drawable.logo_300_300))
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                });
        builder.show();
    }

    /**
     * Takes the message as a plain string. A null actionInterface just closes the dialog;
     * otherwise ACEPTAR is sent before dismissing.
     */
    public static void showGenericMessgeOne(Context context, String genericalError, ActionInterface actionInterface) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context,
                R.style.AlertDialogTheme2)
                .setTitle(R.string.name_school)
                .setMessage(genericalError)
                .setCancelable(false)
                .setIcon(ContextCompat.getDrawable(context, R.drawable.logo_300_300))
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                    if (actionInterface != null)
                        actionInterface.OnActionSelected(Enums.ACCIONES.ACEPTAR);
                    dialogInterface.dismiss();
                });
        builder.show();
    }

    /**
     * Only Ok notifies the callback. Cancel closes silently, so the caller cannot tell a cancel
     * from the dialog never being answered.
     */
    public static void showGenericMessge(Context context, GenericalError genericalError, ActionInterface actionInterface) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context,
                R.style.AlertDialogTheme2)
                .setTitle(R.string.name_school)
                .setMessage(genericalError.getDescripcion())
                .setCancelable(false)
                .setIcon(ContextCompat.getDrawable(context, R.drawable.logo_300_300))
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                    if (actionInterface != null)
                        actionInterface.OnActionSelected(Enums.ACCIONES.ACEPTAR);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
        builder.show();
    }

    /**
     * Returned unshown and non-cancelable; the caller must call show() and later dismiss().
     */
    public static AlertDialog Show_ProgressAlert(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        return dialog;

    }

    /**
     * Needs the ACCESS_NETWORK_STATE permission. getActiveNetworkInfo returns null when there is
     * no default network, which counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager c = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = c.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Stops at the first empty or whitespace-only field, focusing it and showing the error, so
     * later fields are not marked. For example, "  " trims to empty and fails. With no fields
     * passed it returns true.
     */
    public static boolean validateFields(Context context, EditText... arrayEdt) {
        for (EditText edt: arrayEdt) {
            if(edt.getText().length()==0 || edt.getText().toString().trim().length() == 0){
                edt.requestFocus();
                edt.setError(context.getString(R.string.error_field));
                return false;
            }
        }
            return true;
    }

    /**
     * Commas are stripped before parsing, so "1,234" and "1234" both become "$1,234.00", and
     * "1234.5" becomes "$1,234.50". Unparseable text returns "". The value must not be null, since
     * replace runs outside the try.
     */
    public static String formantString(String value) {

        String response = "";

        String cleanString = value.replace(",", "");

        try {
            // DecimalFormat uses the default locale's symbols, so the grouping and decimal
            // characters can differ from ',' and '.'.
            response = "$" + new DecimalFormat("#,###,##0.00").format(Double.parseDouble(cleanString));
        } catch (Exception e) {

        }

        return response;
    }

    public static String formantStringNoSign(String value) {

        String response = "";

        String cleanString = value.replace(",", "");

        try {
            // DecimalFormat rounds HALF_EVEN by default, so "1234.5" gives "1,234" and "1235.5"
            // gives "1,236".
            response = new DecimalFormat("#,###,##0").format(Double.parseDouble(cleanString));
        } catch (Exception e) {

        }

        return response;
    }

}
