/*
 * Signs a user in and decides where they go next. loginAttempt checks the email and password
 * fields, then posts them as a login request. On success it saves the returned user and the
 * credentials, then calls getSettings, which sends the user to SecondAuthActivity when two-step
 * verification is active and otherwise routes them by role and closes this screen. The
 * forgot-password link opens a single-line dialog; an ACEPTAR action carrying a valid email posts
 * a recovery request and shows the result as a message. loginModel is shared between loginAttempt,
 * which builds the request, and its success callback, which saves it.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.dialogs.SingleLineDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.ResetPasswordRequest;
import atpl.cc.collegeone.model.ResetResponse;
import atpl.cc.collegeone.restClasses.ApiGetSettings;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.LoginModel;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.restClasses.Setting;
import atpl.cc.collegeone.restClasses.SettingsResponse;
import atpl.cc.collegeone.srp.SelectionActivty;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Objects;

public class LoginActivity extends BaseActivity implements NetHelper.OnDataResultInterface, ActionInterface {

    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * The two TextInputLayout wrappers; their text is read through getEditText(), and setError
     * shows messages on the layout itself.
     */
    private TextInputLayout etEmail, etPassword;
    /**
     * Assigned in loginAttempt just before the request is posted and read by that request's
     * success callback to save the credentials; a second attempt replaces it.
     */
    private LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnResultOk(Object response) {
    }

    @Override
    public void OnError(GenericalError error) {
    }

    private void initUI() {

        //Inicialize
        etEmail = findViewById(R.id.textFieldEmail);
        etPassword = findViewById(R.id.textFieldPass);
        Button signUpButton = findViewById(R.id.signup_button);
        TextView forgotPasswordButton = findViewById(R.id.forgot_password_button);

        //Listeners
        forgotPasswordButton.setOnClickListener(view -> forgotAttempt());
        signUpButton.setOnClickListener(view -> loginAttempt());
    }

    private void loginAttempt() {
        // The keyboard is hidden first, so it goes away whether or not the checks below pass.
        LoginActivity.hideSoftKeyboard(LoginActivity.this);

        // No request is sent when AppUtils.validateFields rejects either field.
        if (!AppUtils.validateFields(this, etEmail.getEditText(), etPassword.getEditText())) {
            return;
        }
        // The format check runs on the untrimmed text, while the request below sends the trimmed
        // value.
        if (!AppUtils.Valid_Email(Objects.requireNonNull(etEmail.getEditText()).getText().toString())) {
            etEmail.requestFocus();

            etEmail.setError(getString(R.string.msg_email_required));
            return;
        }
        showProgress();
        NetHelper helper = new NetHelper(LoginActivity.this);
        // Each attempt gets its own NetHelper and listener, so login replies go to this anonymous
        // listener and not to the activity's own OnResultOk.
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                hideProgress();

                // A null reply only hides the progress indicator; nothing is saved and the user
                // stays on this screen.
                LoginResponse data = (LoginResponse) response;
                if (data != null) {
                    if (data.getUser() != null) {

                        // The crash reporter's user id is set to the email only when the reply
                        // includes a user.
                        FirebaseCrashlytics.getInstance().setUserId(data.getUser().getEmail());
                    }
                    saveUser(data);
                    saveCredentials(loginModel);
                    // getSettings reads the user through getSavedUser() rather than from data, which
                    // is why it is called only after saveUser(data).
                    getSettings();
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();

                AppUtils.showGenericMessge(LoginActivity.this, error);
            }
        });

        loginModel = new LoginModel();
        loginModel.setEmail(etEmail.getEditText().getText().toString().trim());
        loginModel.setPassword(Objects.requireNonNull(Objects.requireNonNull(etPassword.getEditText()).getText()).toString().trim());
        // An empty header map is passed here, while getSettings sends getCommonHeaders().
        helper.postRequestWithParams(loginModel, CollegeOneAuth.LOGIN, LoginResponse.class, new HashMap<>());
    }

    private void resetAttempt() {
        SingleLineDialog singleLineDialog = new SingleLineDialog();
        singleLineDialog.setTitle(getString(R.string.forgot));
        singleLineDialog.setSubtitle(getString(R.string.forot_sub));
        singleLineDialog.setAction(getString(R.string.reset_forgot));
        singleLineDialog.setHint("E-Mail Address");
        singleLineDialog.show(getSupportFragmentManager(), SingleLineDialog.TAG);
    }

    private void forgotAttempt() {
        resetAttempt();
    }

    /**
     * The email arrives already checked by OnActionSelected; progress is shown until one of the
     * callbacks below hides it.
     */
    private void recoveryAttempt(String email) {
        showProgress();
        ResetPasswordRequest request = new ResetPasswordRequest(email);
        NetHelper helper = new NetHelper(this);
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                hideProgress();
                ResetResponse data = (ResetResponse) response;
                GenericalError err = new GenericalError();
                if (data != null) {
                    // Each reply path ends in a message: a fixed success text, the server's error
                    // text, or "Server Error" when the reply is null.
                    if (data.getSuccess()) {
                        err.setDescripcion("An email has been sent to you with password reset instructions");
                    } else {
                        err.setDescripcion(data.getErrors());
                    }
                    AppUtils.showGenericMessge(LoginActivity.this, err);
                } else {
                    err.setDescripcion("Server Error");
                    AppUtils.showGenericMessge(LoginActivity.this, err);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(LoginActivity.this, error);
            }
        });
        helper.postRequestWithParams(request, CollegeOneAuth.RECOVERPPASSWORD, ResetResponse.class, new HashMap<>());

    }

    @Override
    public void OnErrorAction(GenericalError error) {

    }

    @Override
    public void OnActionSelected(Enums.ACCIONES action, Object... data) {
        // Only ACEPTAR is handled; other actions are ignored. data[0] must be a String, or the
        // cast throws.
        if (action == Enums.ACCIONES.ACEPTAR) {
            String email = (String) data[0];
            if (email != null && AppUtils.Valid_Email(email)) {

                recoveryAttempt(email);
            } else {
                GenericalError err = new GenericalError();
                err.setDescripcion(getString(R.string.error_email));
                AppUtils.showGenericMessge(this, err);

            }
        }
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * With no saved user, or a saved reply without a user, no request is made and the login screen
     * stays open.
     */
    public void getSettings() {
        LoginResponse user = getSavedUser();
        if (user != null && user.getUser() != null) {
            ApiGetSettings settings = new ApiGetSettings();
            settings.setSchool_id(user.getUser().getSchool_id());
            NetHelper helper = new NetHelper(this);
            helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object response) {
                    SettingsResponse data = (SettingsResponse) response;
                    // The constant is the receiver of equals, so a null verification value falls
                    // through to role routing and does not throw.
                    if (data != null && data.getSettings() != null && Setting.ACTIVO.equals(data.getSettings().getTwo_step_verification())) {
                        gotoActivity(SecondAuthActivity.class, true);
                    } else {
                        SelectionActivty s = new SelectionActivty();
                        s.routeByRole(getSavedUser().getRole(), LoginActivity.this, getSavedUser());
                        finish();
                    }
                }

                @Override
                public void OnError(GenericalError error) {
                    // A settings error still routes by role, so the two-step check is skipped when
                    // the request fails.
                    SelectionActivty s = new SelectionActivty();
                    s.routeByRole(getSavedUser().getRole(), LoginActivity.this, getSavedUser());
                    finish();
                }
            });
            // Unlike the login request, this call sends getCommonHeaders().
            helper.postRequestWithParams(settings, CollegeOneAuth.GETSETTINGS, SettingsResponse.class, getCommonHeaders());
        }
    }
}
