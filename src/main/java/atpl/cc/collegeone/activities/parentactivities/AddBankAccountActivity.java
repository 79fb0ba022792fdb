/*
 * Collects bank-account details and posts them to the server as a new payment method. onCreate
 * binds four text fields, the account-type picker and the buttons. The accept button runs
 * validate_account, which builds an AccountData through buildAndValidateData and calls addAccount
 * only when every field is filled and a type was picked. addAccount copies that AccountData,
 * together with the saved user's school id, into an ApiAddBankAccountRequest and posts it. Success
 * closes the screen; an error hides the progress and shows the message. The picked type is held in
 * typeSelected, and the validated AccountData is kept in a field between validation and sending.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.college.one.cbs.R;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.ApiAddBankAccountRequest;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.StripeModels.AccountData;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

public class AddBankAccountActivity extends BaseActivity implements View.OnClickListener {


    EditText bankName, bankHolderName, routingNumber, accountNumber;
    TextView accountType;
    /**
     * Set only by the account-type picker callback. It stays null until the user picks, which
     * keeps the form invalid.
     */
    String typeSelected;
    /**
     * Result of the latest validation. addAccount reads it, so validate_account must set it first.
     */
    private AccountData accountData;
    Button buttonAccept, buttonCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_account_form_layout);
        bankName = findViewById(R.id.bank_name);
        bankHolderName = findViewById(R.id.account_holder);
        routingNumber = findViewById(R.id.routing_number);
        accountNumber = findViewById(R.id.account_number);
        accountType = findViewById(R.id.sp_account_type);

        buttonAccept = findViewById(R.id.btnSaveSend);
        buttonCancel = findViewById(R.id.btnCancel);

        buttonAccept.setOnClickListener(view -> validate_account());
        buttonCancel.setOnClickListener(view -> finish());

        ImageView back = findViewById(R.id.back_button);
        back.setOnClickListener(view -> onBackPressed());

        TextView title = findViewById(R.id.title_label);
        title.setText(R.string.bank_account);

        // The picker returns the chosen entry of the cc_type_account array as data[0]. Only a
        // SELECTED action updates the field, and picker errors are ignored.
        accountType.setOnClickListener(view -> showAccountTypes(getResources().getStringArray(R.array.cc_type_account),
                new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES tipo, Object... data) {
                if (tipo == Enums.ACCIONES.SELECTED) {
                    typeSelected = (String) data[0];
                    accountType.setText(typeSelected);
                }
            }

            @Override
            public void OnErrorAction(GenericalError error) {

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {


    }

    /**
     * A valid form is sent straight away. Otherwise an information dialog asks the user to fill
     * all data.
     */
    protected void validate_account() {

        accountData = buildAndValidateData();

        if (accountData.isValid()) addAccount();
        else
            AppUtils.Show_Information(this, "Fill all data first", getString(R.string.payment_center), R.drawable.error);

    }


    /**
     * Each check nests inside the previous one, so the object stays invalid, with every field
     * unset, unless all four EditTexts have text and a type was picked. The checks use raw text
     * length, so a field holding only spaces counts as filled.
     */
    private AccountData buildAndValidateData() {

        AccountData object = new AccountData();
        object.setValid(false);

        if (bankName != null && bankName.length() > 0) {
            if (bankHolderName != null && bankHolderName.length() > 0) {
                if (routingNumber != null && routingNumber.length() > 0) {
                    if (accountNumber != null && accountNumber.length() > 0) {
                        // Both the picked value and the text shown in the type field must be
                        // present.
                        if (typeSelected != null && !accountType.getText().toString().equals("")) {

                            object.setValid(true);
                            object.setBankName(bankName.getText().toString());
                            object.setAccountHolderName(bankHolderName.getText().toString());
                            object.setAccountNumber(accountNumber.getText().toString());
                            object.setRoutingNumber(routingNumber.getText().toString());
                            object.setAccountHolderType(accountType.getText().toString());
                        }
                    }
                }
            }
        }
        return object;
    }


    /**
     * Needs accountData set by a successful validation. The progress stays visible until one of
     * the two callbacks runs.
     */
    private void addAccount() {

        showProgress();
        NetHelper net = new NetHelper(AddBankAccountActivity.this);
        net.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object o) {
                hideProgress();
                finish();
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(AddBankAccountActivity.this, error);
            }
        });

        ApiAddBankAccountRequest add = new ApiAddBankAccountRequest();
        add.setSchool_id(getSavedUser().getUser().getSchool_id());
        add.setBank_name(accountData.getBankName());
        add.setAccount_holder(accountData.getAccountHolderName());
        // The picked type text is sent as the account type id.
        add.setAccount_type_id(accountData.getAccountHolderType());
        add.setRouting_number(accountData.getRoutingNumber());
        add.setAccount_number(accountData.getAccountNumber());
        // Fixed payment type marking this method as a bank transfer. AddCardActivity posts to the
        // same endpoint with "Credit Card".
        add.setP_type("Bank Transfer");

        // The server reply is read as a String. The success callback ignores it.
        net.postRequestWithParams(add, CollegeOneAuth.ADDPAYMENTMETHOD, String.class,
                getCommonHeaders());

    }


}
