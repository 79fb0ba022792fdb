/*
 * Turns typed card details into an Accept SDK payment token and registers that token with the
 * server as a card payment method. onCreate binds the form, mirrors typing onto a card preview,
 * builds the SDK client and loads the brand patterns. Saving runs areFormDetailsValid, which
 * copies the form into the month, year, holder, cardNumber and cvvcard fields; getMyToken then
 * hands those fields to the SDK. The SDK answers through onEncryptionFinished or onErrorReceived.
 * On success, the token, the last four digits and the detected cardtype go to sendTokenToServer,
 * which closes the screen when the post succeeds.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.college.one.cbs.R;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.restClasses.ApiAddCreditCardRequest;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.LogMessages;
import atpl.cc.collegeone.utils.NetHelper;

import java.util.ArrayList;

import net.authorize.acceptsdk.AcceptSDKApiClient;
import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication;
import net.authorize.acceptsdk.datamodel.transaction.CardData;
import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.TransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.TransactionType;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

/**
 * This class add Linked cards with payment - > card pay
 */
public class AddCardActivity extends BaseActivity implements EncryptTransactionCallback {

    public static String TAG = AddCardActivity.class.getSimpleName();
    /**
     * Preview labels. number1 to number4 show the four groups of the card number, and card_holder
     * and valid_date mirror the name and expiry fields.
     */
    private TextView number1, number2, number3, number4, card_holder, valid_date;
    private EditText card_name, cardExpiration, cardnumber, cvv;
    private AcceptSDKApiClient apiClient;
    /**
     * Brand patterns, tested against two characters. Index i pairs with imageArray[i], so both
     * lists must keep the same order.
     */
    private ArrayList<String> listOfPattern = new ArrayList<String>();
    LogMessages log;
    /**
     * Snapshot of the form taken by areFormDetailsValid; the SDK request reads these fields, not
     * the views. cardtype is written by the card-number watcher instead.
     */
    private String month, year, holder, cardNumber, cvvcard, cardtype;
    /**
     * True when the last expiry edit removed text. It stops the expiry watcher from re-adding the
     * slash while the user deletes.
     */
    private boolean delete;
    Integer[] imageArray = {
            R.drawable.visa,
            R.drawable.mastercard,
            R.drawable.discover_network_card,
            R.drawable.american_express
    };
    /**
     * Progress dialog built once here, shown before the token request and hidden on the SDK and
     * server error paths.
     */
    AlertDialog pd;
    Button saveButton;
    private ImageView image_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        pd = AppUtils.Show_ProgressAlert(this);
        saveButton = findViewById(R.id.save_card);

        log = new LogMessages(getBaseContext());
        image_card = findViewById(R.id.image_card);
        ImageView back = findViewById(R.id.back_button);
        back.setOnClickListener(view -> onBackPressed());



        TextView title = findViewById(R.id.title_label);
        title.setText(getString(R.string.link_card));

        RelativeLayout tlb = findViewById(R.id.root_bar);
        tlb.setBackgroundColor(getResources().getColor(R.color.strong_blue));

        card_holder =  findViewById(R.id.card_holder);
        card_name =  findViewById(R.id.card_name);
        cardnumber =  findViewById(R.id.card_number);
        number1 = findViewById(R.id.number1);
        number2 = findViewById(R.id.number2);
        number3 = findViewById(R.id.number3);
        number4 = findViewById(R.id.number4);
        cardExpiration =  findViewById(R.id.card_expiration);
        valid_date = findViewById(R.id.valid_date);
        cvv =  findViewById(R.id.card_cvc);
        setUpCreditCardEditText();
        // The token request starts only when the form passes and a network is available; otherwise
        // the no-internet dialog appears.
        saveButton.setOnClickListener(v -> {
            if(areFormDetailsValid())
            {
                if(AppUtils.isNetworkAvailable(AddCardActivity.this))
                    getMyToken();
                else
                    AppUtils.noInternetDialog(AddCardActivity.this);
            }
        });
        // The SDK client is built before any save can run, since getMyToken uses it.
        prepareCliente();

        // Each pattern matches exactly two characters: 4 then any digit for Visa, 51 to 55 for
        // Mastercard, 60 or 65 for Discover, 34 or 37 for American Express. For example, "37"
        // matches the fourth pattern and selects imageArray[3].
        listOfPattern.add("^4[0-9]$");
        listOfPattern.add("^5[1-5]$");
        listOfPattern.add("^6[05]$");
        listOfPattern.add("^3[47]$");
    }

    /**
     * Builds the client for the production environment with a 4000 ms connection timeout. If the
     * builder throws a NullPointerException, it is printed and apiClient stays null. A later
     * getMyToken then fails with a NullPointerException, which it reports in a toast.
     */
    private void prepareCliente() {
        try {
            apiClient = new AcceptSDKApiClient.Builder(AddCardActivity.this,
                    AcceptSDKApiClient.Environment.PRODUCTION).connectionTimeout(4000) // optional connection time out in milliseconds
                    .build();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the card data and the merchant login id and public client key in an encryption-type
     * transaction, which the SDK turns into a token.
     */
    private EncryptTransactionObject prepareTransactionObject() {
        ClientKeyBasedMerchantAuthentication merchantAuthentication = ClientKeyBasedMerchantAuthentication.createMerchantAuthentication("YOUR_API_LOGIN_ID", "YOUR_PUBLIC_CLIENT_KEY");
        return TransactionObject.createTransactionObject(TransactionType.SDK_TRANSACTION_ENCRYPTION)
                .cardData(prepareCardDataFromFields())
                .merchantAuthentication(merchantAuthentication)
                .build();
    }

    /**
     * Reads the snapshot fields, so areFormDetailsValid must run first. year is the four-digit
     * form built there.
     */
    private CardData prepareCardDataFromFields() {
        return new CardData.Builder(cardNumber, month, year)
                .cvvCode(cvvcard)
                .cardHolderName(holder)
                .build();
    }

    /**
     * The result arrives later through onEncryptionFinished or onErrorReceived, which implement
     * EncryptTransactionCallback. Only a NullPointerException thrown while building or sending is
     * handled here.
     */
    private void getMyToken() {

        pd.show();
        try {

            EncryptTransactionObject transactionObject = prepareTransactionObject();
            apiClient.getTokenWithRequest(transactionObject, AddCardActivity.this);

        } catch (NullPointerException e) {
            pd.hide();
            Toast.makeText(AddCardActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies the form into member fields used by the token request. Spaces are stripped from the
     * card number. Expiry is parsed only at exactly five characters, e.g. "07/27" gives month "07"
     * and year "2027". Otherwise month and year are null, so isEmptyField reports them.
     */
    private boolean areFormDetailsValid() {
        cardNumber = cardnumber.getText().toString().replace(" ","");
        cvvcard = cvv.getText().toString();
        month = null;
        year = null;
        if (cardExpiration != null & cardExpiration.getText().length() == 5) {
            // A five-character entry without a slash, such as "07-27", splits into one part, so
            // month and year stay null.
            String data[] = cardExpiration.getText().toString().split("/");
            if (data.length == 2) {
                year = "20" + data[1];
                month = data[0];
            }
        }

        holder = card_holder.getText().toString();

        // Missing fields get a single toast. Per-field error messages come only from
        // validateFields.
        if (isEmptyField()) {
            Toast.makeText(this, "Empty fields", Toast.LENGTH_LONG).show();
            return false;
        } else
            return validateFields();

    }

    /**
     * Checks run in order and stop at the first failure. The failing field gets focus and an error
     * message, and the save button shakes. isEmptyField has already made sure month and year are
     * set.
     */
    private boolean validateFields() {
        // Only the length is checked here: 13 or more characters pass.
        if (cardNumber.length() < 13) {
            cardnumber.requestFocus();
            cardnumber.setError(getString(R.string.invalid_card_number));
            saveButton.startAnimation(AnimationUtils.loadAnimation(AddCardActivity.this, R.anim.shake_error));
            return false;
        } else if (Integer.parseInt(month) < 01 || Integer.parseInt(month) > 12) {
            cardExpiration.requestFocus();
            cardExpiration.setError(getString(R.string.invalid_month));
            saveButton.startAnimation(AnimationUtils.loadAnimation(AddCardActivity.this, R.anim.shake_error));
            return false;
        } else if (month.length() < 2) {
            cardExpiration.requestFocus();
            cardExpiration.setError(getString(R.string.two_digit_month));
            saveButton.startAnimation(AnimationUtils.loadAnimation(AddCardActivity.this, R.anim.shake_error));
            return false;
        } else if (year.length() < 2) {
            cardExpiration.requestFocus();
            cardExpiration.setError(getString(R.string.invalid_year));
            saveButton.startAnimation(AnimationUtils.loadAnimation(AddCardActivity.this, R.anim.shake_error));
            return false;
        } else if (cvv.length() < 3) {
            cvv.requestFocus();
            cvv.setError(getString(R.string.invalid_cvv));
            saveButton.startAnimation(AnimationUtils.loadAnimation(AddCardActivity.this, R.anim.shake_error));
            return false;
        } else if (holder.length() < 1) {
            card_holder.requestFocus();
            card_holder.setError(getString(R.string.invalid_name));
            saveButton.startAnimation(AnimationUtils.loadAnimation(AddCardActivity.this, R.anim.shake_error));
            return false;
        }
        return true;
    }

    /**
     * Tests the snapshot in order and returns true at the first null or empty value. month and
     * year are null whenever the expiry was not five characters with one slash.
     */
    private boolean isEmptyField() {
        if (cardNumber == null || cardNumber.isEmpty())
            return true;
        else if (month == null || month.isEmpty())
            return true;
        else if (year == null || year.isEmpty())
            return true;
        else if (cvvcard == null || cvvcard.isEmpty())
            return true;
        else if (holder == null || holder.isEmpty())
            return true;
        return false;
    }

    /**
     * Wires the preview. The name and expiry fields are copied to their labels as they are typed,
     * and the number field fills the four group labels and the brand image.
     */
    private void setUpCreditCardEditText() {
        card_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                card_holder.setText(s);
            }
        });

        // Records whether the last hardware key was delete. Returning false lets the field handle
        // the key as usual. The expiry watcher overwrites delete on every text change.
        cardExpiration.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                delete = true;
            } else {
                delete = false;
            }
            return false;
        });

        cardnumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Matches the whole text against the two-character patterns, so the brand only
                // changes here when the field holds exactly two characters. An empty field resets
                // the image and clears cardtype. This runs after onTextChanged for the same edit:
                // for "51", onTextChanged sets "MasterCard" and then this sets "Master Card", so
                // the spaced form is the one kept.
                if (!cardnumber.getText().toString().equalsIgnoreCase("")) {
                    for (int i = 0; i < listOfPattern.size(); i++) {
                        // show the brand image and name of the first matching pattern
                        if (cardnumber.getText().toString().matches(listOfPattern.get(i))) {
                            image_card.setImageResource(imageArray[i]);
                            switch (imageArray[i]) {
                                case R.drawable.visa:
                                    cardtype = "Visa";
                                    break;
                                case R.drawable.american_express:
                                    cardtype = "American Express";
                                    break;
                                case R.drawable.discover_network_card:
                                    cardtype =  "Discover";
                                    break;
                                case R.drawable.mastercard:
                                    cardtype =  "Master Card";
                                    break;
                                default:
                                    cardtype =  "Other";
                                    break;
                            }
                        }
                    }
                } else  {
                    image_card.setImageResource(R.drawable.ic_place_card);
                    cardtype = "";
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Once there are two or more characters, the first two pick the brand. With fewer, the
            // brand image and cardtype keep their last values.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // detect the brand from the first two digits
                if (s.toString().length() >= 2) {
                    for (int i = 0; i < listOfPattern.size(); i++) {
                        if (s.toString().substring(0, 2).matches(listOfPattern.get(i))) {
                            image_card.setImageResource(imageArray[i]);
                            switch (imageArray[i]) {
                                case R.drawable.visa:
                                    cardtype = "Visa";
                                    break;
                                case R.drawable.american_express:
                                    cardtype = "American Express";
                                    break;
                                case R.drawable.discover_network_card:
                                    cardtype =  "Discover";
                                    break;
                                case R.drawable.mastercard:
                                    cardtype =  "MasterCard";
                                    break;
                                default:
                                    cardtype =  "Other";
                                    break;
                            }
                        }
                    }
                }

                // 1111222233334444
                if (s.toString().length() <= 4)
                    number1.setText(s.subSequence(0, s.toString().length()));
                else if (s.toString().length() > 4 && s.toString().length() <= 8)
                    number2.setText(s.subSequence(4, s.toString().length()));
                else if (s.toString().length() > 8 && s.toString().length() <= 12)
                    number3.setText(s.subSequence(8, s.toString().length()));
                else if (s.toString().length() > 11)
                    number4.setText(s.subSequence(12, s.toString().length()));

                // By this point the label for the current group has been refreshed. For example,
                // 10 characters write characters 8 to 9 into number3; 12 still counts as the third
                // group, and only longer text fills number4. Deleting back to 12, 8 or 4
                // characters clears the next group's label, which the update above would otherwise
                // leave showing its old digits.
                if (before > 0) {
                    if (s.toString().length() == 12)
                        number4.setText("");
                    else if (s.toString().length() == 8)
                        number3.setText("");
                    else if (s.toString().length() == 4)
                        number2.setText("");
                }
            }
        });

        cardExpiration.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                valid_date.setText(s);
                // Text that got shorter is a deletion, whichever keyboard made it.
                delete = before > count;
                // At two characters typed forward, a slash is appended, so "07" becomes "07/" and
                // the cursor goes after the slash. setText fires this watcher again with three
                // characters that include the slash, so neither branch repeats.
                if (s.toString().length() == 2 && !delete) {
                    cardExpiration.setText(s + "/");
                    valid_date.setText(s + "/");
                    cardExpiration.setSelection(s.length() + 1);

                }
                // Covers three characters without a slash, such as "072" entered in one edit,
                // which becomes "07/2" on both the field and the label.
                if (s.toString().length() == 3 && !delete && !s.toString().contains("/")) {
                    cardExpiration.setText(s.subSequence(0, 2) + "/" + s.subSequence(2, s.length()));
                    valid_date.setText(s.subSequence(0, 2) + "/" + s.subSequence(2, s.length()));
                    cardExpiration.setSelection(s.length() + 1);
                }
            }
        });
    }

    /**
     * The reply is read as an Object and ignored. Success closes the activity. An error hides both
     * progress indicators and shows the server message.
     */
    private void sendTokenToServer(ApiAddCreditCardRequest card) {

        NetHelper net = new NetHelper(AddCardActivity.this);
        net.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object o) {
                hideProgress();
                finish();
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                pd.hide();
                AppUtils.showGenericMessge(AddCardActivity.this,error);
            }
        });

        net.postRequestWithParams(card, CollegeOneAuth.ADDPAYMENTMETHOD, Object.class,
                getCommonHeaders());
    }


    /**
     * SDK failure: hides the dialog and shows the first error message from the response. Nothing
     * is posted to the server.
     */
    @Override
    public void onErrorReceived(ErrorTransactionResponse errorTransactionResponse) {
      pd.hide();
      Toast.makeText(AddCardActivity.this, errorTransactionResponse.getFirstErrorMessage()
                .getMessageText(), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the server request from the token. The descriptor and value carry the encrypted card
     * data, and the holder comes from the preview label. The bank-account fields get fixed values,
     * and p_type marks the method as a credit card.
     */
    @Override
    public void onEncryptionFinished(EncryptTransactionResponse encryptTransactionResponse) {

        ApiAddCreditCardRequest request = new ApiAddCreditCardRequest();
        request.setM_data_descriptor(encryptTransactionResponse.getDataDescriptor());
        request.setM_data_value(encryptTransactionResponse.getDataValue());
        request.setName_on_card(card_holder.getText().toString());
        request.setSchool_id(getSavedUser().getUser().getSchool_id());
        request.setBank_name("Bank");
        request.setAccount_holder(card_holder.getText().toString());
        request.setAccount_type_id("Checking");
        request.setRouting_number("123456789");
        request.setAccount_number("123456789");
        request.setP_type("Credit Card");
        request.setCard_brand(cardtype);
        // Only the last four digits go with the token; the full number stays on the device.
        request.setCardNumber(cardNumber.substring(cardNumber.length() - 4));

        sendTokenToServer(request);

    }
}
