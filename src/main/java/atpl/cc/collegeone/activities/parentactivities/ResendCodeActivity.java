/*
 * Lets a user ask again for a verification code by email or by SMS. initUI fills the two radio
 * buttons with the saved user's masked email and mobile, and the resend button reads the checked
 * option and passes the matching ApiRequestCode channel to requestCode. The reply from the GETCODE
 * endpoint is shown as a generic message.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.restClasses.ApiRequestCode;
import atpl.cc.collegeone.restClasses.GenericResponse;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;

public class ResendCodeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend_code);


        Button resend = findViewById(R.id.resend);
        resend.setOnClickListener(view -> resendCode());

        Button back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());

        initUI();
    }

    private void initUI() {
        LoginResponse user = getSavedUser();
        // Without a saved user the radio buttons keep their layout text.
        if (user == null || user.getUser() == null) return;
        RadioButton email = findViewById(R.id.email);
        email.setText(replaceAsterix(user.getUser().getEmail()));

        RadioButton mobile = findViewById(R.id.mobile);
        mobile.setText(replaceAsterix(user.getUser().getMobile()));
    }

    /**
     * Masks the first six characters. For example, "5551234567" becomes "******4567". A value of
     * six characters or fewer, or null, is returned unchanged.
     */
    private String replaceAsterix(String value) {
        if (value != null && value.length() > 6) {
            return "******" + value.substring(6);
        }
        return value;
    }



    private void resendCode() {
        RadioGroup radioGroup = findViewById(R.id.mygroup);

        // If neither option is checked, the user is asked to choose and no request is made.
        if (radioGroup.getCheckedRadioButtonId() == R.id.email) {
            requestCode(ApiRequestCode.EMAIL);
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.mobile) {
            requestCode(ApiRequestCode.SMS);
        }
        else {
            GenericalError genericalError = new GenericalError(getString(R.string.choose));
            AppUtils.showGenericMessge(this, genericalError);
        }
    }

    /**
     * Used for both channels. The request is sent only when the user has a mobile
     * number on record, even for EMAIL. Otherwise nothing is sent and nothing is shown.
     */
    private void requestCode(Integer sendTo) {
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                hideProgress();
                GenericResponse response = (GenericResponse) result;
                // Any reply that is null or not ok shows the code error text, not the success
                // text.
                if (response != null && response.getOk()) {
                    GenericalError genericalError = new GenericalError(getString(R.string.sms_ok));
                    AppUtils.showGenericMessge(ResendCodeActivity.this, genericalError);
                } else {
                    GenericalError genericalError = new GenericalError(getString(R.string.sms_error_code));
                    AppUtils.showGenericMessge(ResendCodeActivity.this, genericalError);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(ResendCodeActivity.this, error);
            }
        });

        ApiRequestCode request = new ApiRequestCode();
        // Expects a saved user with a user object, because getSavedUser().getUser() is
        // dereferenced without the null check that initUI makes.
        request.setUser_id(getSavedUser().getUser().getId());
        request.setAddress_ip("203.0.113.2");
        if (getSavedUser().getUser().getMobile() != null) {

            request.setSend_to(sendTo);
            netHelper.postRequestWithParams(request,
                    CollegeOneAuth.GETCODE,
                    GenericResponse.class,
                    getCommonHeaders());
        }

    }
}
