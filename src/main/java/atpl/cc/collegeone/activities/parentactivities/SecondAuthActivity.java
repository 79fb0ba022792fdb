/*
 * Second-factor login step. On opening, it asks the server to send an SMS code. The user then
 * types the code, which is posted to VALIDATECODE; a correct code routes by role through
 * SelectionActivty and closes this screen. The no-code link opens ResendCodeActivity so the user
 * can pick another channel. Both requests use the saved user's id, so a saved user must exist
 * before this screen starts.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.restClasses.ApiRequestCode;
import atpl.cc.collegeone.restClasses.ApiValidateCode;
import atpl.cc.collegeone.restClasses.GenericResponse;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.srp.SelectionActivty;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;

public class SecondAuthActivity extends BaseActivity {
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_auth);

        code = findViewById(R.id.code);

        Button verify = findViewById(R.id.verify);
        verify.setOnClickListener(view -> validateCode());

        TextView noCode = findViewById(R.id.no_code);
        noCode.setOnClickListener(view -> gotoActivity(ResendCodeActivity.class, false));

        setBackEnabled(false);

        requestCode();
    }

    private void validateCode() {
        // Both checks must pass before anything is sent. length() counts characters of any kind,
        // so "12345" gets the six-digit error and "1234567" is sent as typed.
        if (AppUtils.validateFields(this, code) && code.length() >= 6) {
            showProgress();

            ApiValidateCode request = new ApiValidateCode();
            request.setCode(code.getText().toString());
            request.setUser_id(getSavedUser().getUser().getId());

            NetHelper netHelper = new NetHelper(this);
            netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
                @Override
                public void OnResultOk(Object result) {
                    hideProgress();
                    GenericResponse response = (GenericResponse) result;
                    // A right code goes on by role, as LoginActivity routes when the check is off.
                    if (response != null && response.getOk()) {
                        new SelectionActivty().routeByRole(getSavedUser().getRole(), SecondAuthActivity.this, getSavedUser());
                        // Finishing after routing takes this screen off the back stack, so Back
                        // from the next screen does not return here.
                        finish();
                    } else {
                        GenericalError genericalError = new GenericalError(getString(R.string.sms_error_code));
                        AppUtils.showGenericMessge(SecondAuthActivity.this, genericalError);
                    }
                }

                @Override
                public void OnError(GenericalError error) {
                    hideProgress();
                    AppUtils.showGenericMessge(SecondAuthActivity.this, error);
                }
            });

            netHelper.postRequestWithParams(request,
                    CollegeOneAuth.VALIDATECODE,
                    GenericResponse.class,
                    getCommonHeaders());
        } else if (code.length() < 6) {
            code.setError(getString(R.string.six_digit_error));
            code.requestFocus();
        }
    }

    private void requestCode() {
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                GenericResponse response = (GenericResponse) result;
                if (response != null && response.getOk()) {
                    GenericalError genericalError = new GenericalError(getString(R.string.sms_ok));
                    AppUtils.showGenericMessge(SecondAuthActivity.this, genericalError);
                } else {
                    GenericalError genericalError = new GenericalError(getString(R.string.sms_error_code));
                    AppUtils.showGenericMessge(SecondAuthActivity.this, genericalError);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(SecondAuthActivity.this, error);
            }
        });

        ApiRequestCode request = new ApiRequestCode();
        request.setUser_id(getSavedUser().getUser().getId());
        request.setAddress_ip("203.0.113.2");
        // Progress is shown only when a request will actually go out, so the callback's
        // hideProgress has something to dismiss. With no mobile number on record, no code is
        // requested on opening.
        if (getSavedUser().getUser().getMobile() != null) {
            showProgress();
            // The code requested on opening always goes by SMS. Email is only offered through
            // ResendCodeActivity.
            request.setSend_to(ApiRequestCode.SMS);
            netHelper.postRequestWithParams(request,
                    CollegeOneAuth.GETCODE,
                    GenericResponse.class,
                    getCommonHeaders());
        }
    }
}
