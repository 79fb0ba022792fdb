/*
 * Shows a parent's saved payment methods and pays selected invoices with one of them. A server
 * load marks the method whose id matches the stored default and, depending on the CENTER_TYPE_KEY
 * extra, either only lists the methods (TYPE_INFO) or lists them beside the invoices passed in as
 * JSON (TYPE_PAY). Selecting a method in the adapter sets defaultSource and recomputes the fee
 * through formatLegend, which writes it into the adapter. The pay button opens a terms dialog, and
 * accepting it sends one PAYINVOICES request per invoice, each built from defaultSource. A
 * separate ATH Movil path fills an ATHMPayment from the same invoices, and its result comes back
 * through onNewIntent into the listener callbacks.
 */
package atpl.cc.collegeone.activities.parentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapter.PaymentMethodsAdapter;
import atpl.cc.collegeone.custom.NonScrollExpandableListView;
import atpl.cc.collegeone.dialogs.PaymentDialog;
import atpl.cc.collegeone.dialogs.TyCDialog;
import atpl.cc.collegeone.restClasses.FeeCuota;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GetPaymentMethodsReponse;
import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.restClasses.ParentMethodPay;
import atpl.cc.collegeone.restClasses.PaymentBankResponse;
import atpl.cc.collegeone.restClasses.PaymentResponse;
import atpl.cc.collegeone.restClasses.StripePaymentMethodApiModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.NetHelper;
import atpl.cc.collegeone.utils.SharedPref;

import com.college.one.cbs.R;
import com.evertecinc.athmovil.sdk.checkout.OpenATHM;
import com.evertecinc.athmovil.sdk.checkout.PayButton;
import com.evertecinc.athmovil.sdk.checkout.exceptions.InvalidPaymentRequestException;
import com.evertecinc.athmovil.sdk.checkout.exceptions.JsonEncoderException;
import com.evertecinc.athmovil.sdk.checkout.exceptions.NullATHMPaymentObjectException;
import com.evertecinc.athmovil.sdk.checkout.exceptions.NullApplicationContextException;
import com.evertecinc.athmovil.sdk.checkout.interfaces.PaymentResponseListener;
import com.evertecinc.athmovil.sdk.checkout.objects.ATHMPayment;
import com.evertecinc.athmovil.sdk.checkout.objects.Items;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.authorize.acceptsdk.AcceptSDKApiClient;

/**
 * Listens to the adapter (selection and long click), to the terms dialog (accept and cancel) and
 * to ATH Movil payment results, so every callback below runs on this activity.
 */
public class PaymentCenterActivity extends BaseActivity implements PaymentMethodsAdapter.SelectionMethodInterface, TyCDialog.TycInterface , PaymentResponseListener {
    /**
     * Id of the chosen method as a string. It is seeded from SharedPref, matched against
     * ""+payment.getId() after each load, replaced on selection and set to null on deselection.
     */
    private String defaultSourceId;
    NonScrollExpandableListView paymentList, invoicesList;
    /**
     * Raw JSON of the selected invoices, read from the intent only in TYPE_PAY mode.
     */
    String dataList;
    /**
     * Stays null until a TYPE_PAY load parses the intent. In TYPE_INFO mode it is handed to the
     * adapter as null.
     */
    ArrayList<InvoiceDataNewModel> selectedInvoices;
    private GetPaymentMethodsReponse paymentMethodResponse;
    private PaymentMethodsAdapter paymentMethodsAdapter;
    /**
     * The method every payment request is built from. While it is null, showAlertTerms stops with
     * a "select a method" message.
     */
    ParentMethodPay defaultSource;
    /**
     * Read from the intent only when the methods load answers. Until then it is 0, which equals
     * TYPE_INFO, so formatLegend returns early.
     */
    int intentType = 0;
    public static String TAG = PaymentCenterActivity.class.getSimpleName();

    /**
     * TYPE_BANK and TYPE_CARD go to PaymentDialog under KEY_TYPE, while TYPE_INFO and TYPE_PAY are
     * screen modes under CENTER_TYPE_KEY. They share values but are never stored under the same
     * key.
     */
    public static final int TYPE_BANK = 0;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_INFO = 0;
    public static final int TYPE_PAY = 1;
    /**
     * Callers put TYPE_INFO or TYPE_PAY under CENTER_TYPE_KEY and the invoice list as a JSON
     * string under SELECTED_INVOICES_KEY.
     */
    public static final String CENTER_TYPE_KEY = "CENTER_KEY";
    public static final String SELECTED_INVOICES_KEY = "SELECTED_KEY";

    Button paymentButton;
    int totalRequest = 0;
    private TextView added_tax;
    /**
     * Fee amount in currency for the selected method, not a rate. formatLegend resets it to 0.0
     * before working out each method's fee.
     */
    private Double amountTax;


    /**
     * Guard against starting a second payment. The pay button does nothing while it is true.
     */
    private Boolean paymentInCourse;

    // athm
    private PayButton pay_ath;
    /**
     * Created once with this activity as context. The same object is filled again on every ATH
     * Movil tap.
     */
    ATHMPayment athmPayment;
    AcceptSDKApiClient apiClient;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view the load's callback touches (paymentButton, pay_ath, paymentList, added_tax)
        // is looked up before getPaymentMethods runs below.
        setContentView(R.layout.activity_payment_center);

        paymentButton = findViewById(R.id.btnSaveSend);
        added_tax = findViewById(R.id.added_tax);
        // No fee is shown or added until a method is selected and formatLegend runs.
        amountTax = 0.0;

        paymentInCourse = false;

        pay_ath = findViewById(R.id.pay_ath);
        athmPayment = new ATHMPayment(this);
        CardView addCardPayment = findViewById(R.id.card_credict_card);
        addCardPayment.setOnClickListener(view -> {
            // Adding a card opens only when the saved user's active method list contains "Credit
            // Card". If the user or that list is null, the tap does nothing at all.
            if(getSavedUser()!=null && getSavedUser().getActive_payments_methods()!=null){
                if(getSavedUser().getActive_payments_methods().contains("Credit Card")){
                    addCreditCard();
                }else{
                    AppUtils.Show_Information(this, getString(R.string.payment_not_enabled), getString(R.string.app_name),R.drawable.error);
                }
            }
        });
        CardView addBankAccount = findViewById(R.id.card_bank_card);
        addBankAccount.setOnClickListener(view -> {
            // The same gate as for cards, matching the exact string "Bank Transfer".
            if(getSavedUser()!=null && getSavedUser().getActive_payments_methods()!=null){
                if(getSavedUser().getActive_payments_methods().contains("Bank Transfer")){
                    addBankAccount();
                }else{
                    AppUtils.Show_Information(this, getString(R.string.payment_not_enabled), getString(R.string.app_name),R.drawable.error);
                }
            }
        });
        paymentList = findViewById(R.id.payment_list);
        invoicesList = findViewById(R.id.invoices_list);

        // Only the stored id is read here. The matching method object is found once the list
        // arrives.
        defaultSourceId = SharedPref.getDefaultPaymentMethod(PaymentCenterActivity.this);
        getPaymentMethods();

        // The guard is read at tap time, so taps during the terms dialog or an unanswered request
        // are ignored.
        paymentButton.setOnClickListener(view -> {
            //PAY
            if(!paymentInCourse)showAlertTerms();
        });

        TextView title = findViewById(R.id.title_label);
        title.setText(getString(R.string.payment_center));
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());


        // Accept SDK client for the production environment with a 5000 ms connection timeout.
        apiClient = new AcceptSDKApiClient.Builder(PaymentCenterActivity.this, AcceptSDKApiClient.Environment.PRODUCTION)
                .connectionTimeout(5000)
                .build();

        // Initialize the ATH Movil button
        pay_ath.setOnClickListener(view -> {
            startPayWithATHM();
        });

    }


    /**
     * Builds an ATHMPayment from the selected invoices and passes it to OpenATHM.validateData. It
     * does nothing when no invoices were passed in, and each of the four SDK exceptions is only
     * printed, so the user sees no message. Each invoice becomes one item of quantity 1 priced at
     * its parsed amount. The tax is 16% of the subtotal; for example, invoices of 100 and 50 give
     * subtotal 150, tax 24.0 and total 174.0. Any reply arrives later through onNewIntent.
     */
    private void startPayWithATHM(){

        if(selectedInvoices!=null && selectedInvoices.size()!=0) {
            // A new list is made on each tap, so items never pile up across taps, while the scalar
            // fields below overwrite the previous values.
            ArrayList<Items> itemsList = new ArrayList<>();

            Double subtotal = 0.0;
            Double total = 0.0;
            Double tax = 0.0;

            for(InvoiceDataNewModel inv : selectedInvoices){
                // An invoice with a non-numeric amount adds no item and nothing to the subtotal
                // instead of stopping the loop.
                try {
                    itemsList.add(new Items(inv.getFull_name(), inv.getFullDate(),
                            Double.parseDouble(inv.getAmount()), 1L, inv.getInvoice_type()));
                    subtotal = subtotal + Double.parseDouble(inv.getAmount());
                }catch (Exception e){};
            }
            // A worked case: subtotal 80.0 gives tax 12.8 and total 92.8. Invoice discounts play
            // no part here, unlike getModelWithSource, which uses the discounted amount.
            tax  = subtotal * 0.16;
            total = subtotal + tax;
            athmPayment.setCallbackSchema("ATHMSDK");
            athmPayment.setPublicToken("YOUR_ATHM_PUBLIC_TOKEN");
            athmPayment.setTimeout(600L);
            athmPayment.setTotal(total);
            athmPayment.setSubtotal(subtotal);
            athmPayment.setTax(tax);
            athmPayment.setMetadata1("metadata1 test");
            athmPayment.setMetadata2("metadata2 test");
            athmPayment.setItems(itemsList);
            athmPayment.setBuildType("");

            try {
                // Only this validation call is made here. A failing request ends in the catch
                // blocks with a printed stack trace.
                OpenATHM.validateData(athmPayment);

            } catch (NullATHMPaymentObjectException e) {
                e.printStackTrace();
            } catch (NullApplicationContextException e) {
                e.printStackTrace();
            } catch (InvalidPaymentRequestException e) {
                e.printStackTrace();
            } catch (JsonEncoderException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a summary model for TyCDialog with the method name, a masked last four and the amount
     * plus fee. The dialog answers through OnAccept, which starts the payment, or OnCancel, which
     * clears the guard.
     */
    private void showAlertTerms() {
        // Set before the default-source check so repeated taps are ignored while the terms dialog
        // is up. It is cleared when no method is selected, the dialog is cancelled or a payment
        // request answers.
        paymentInCourse = true;
        TyCDialog tiDialog = new TyCDialog();
        StripePaymentMethodApiModel data = new StripePaymentMethodApiModel();
        if(defaultSource==null){
            GenericalError error = new GenericalError();
            error.setDescripcion(getString(R.string.pay_select));
            AppUtils.showGenericMessge(PaymentCenterActivity.this,error);
            paymentInCourse = false;
            return;
        }
        // For a bank account, the last space-separated word of the description gets an "x" prefix,
        // so "Checking 1234" shows as "x1234". A card shows card_last_four unchanged. Any other
        // type leaves both fields unset.
        if(defaultSource.getType()!=null && defaultSource.getType().equals("Bank Transfer")){
            if(defaultSource.getDescripcion()!=null){
                String result =  defaultSource.getDescripcion();
                String[] parts = result.split(" ");
                data.setLast4("x"+parts[parts.length-1]);
                data.setPaymethod(defaultSource.getType());
            }
        }else {
            if (defaultSource.getType() != null && defaultSource.getType().equals("Credit Card")) {
                data.setLast4(defaultSource.getCard_last_four());
                data.setPaymethod(defaultSource.getType());
            }
        }
        // The fee must already be in the adapter through formatLegend, or the dialog shows the
        // amount without it.
        data.setAmountAndFee(paymentMethodsAdapter.getTotal()+paymentMethodsAdapter.getFeeCouta());
        tiDialog.setStripePaymentMethodApiModel(data);
        tiDialog.show(getSupportFragmentManager(), tiDialog.TAG);

    }

    /**
     * The activity passes itself as the PaymentResponseListener, so the outcome comes back through
     * the on...Payment methods at the end of the class.
     */
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // ATH Movil answers through the intent that brings this screen back.
        com.evertecinc.athmovil.sdk.checkout.PaymentResponse.validatePaymentResponse(intent, this);
    }
    /**
     * Runs only from OnAccept, after showAlertTerms has confirmed that defaultSource is set. Every
     * invoice gets its own request built from the same method, so three invoices send three
     * independent POSTs, each ending in its own dialog or error.
     */
    private void startPayment(){
        totalRequest = selectedInvoices.size();
        showProgress();
        for(InvoiceDataNewModel item : selectedInvoices){
            makePayment(getModelWithSource(item));
        }
    }
    /**
     * The response class picked below must match the cast in OnResultOk, or the cast throws
     * ClassCastException. Both branches compare against the exact "Bank Transfer" string that
     * getModelWithSource writes.
     */
    private void makePayment(StripePaymentMethodApiModel data){
        NetHelper netHelper = new NetHelper(PaymentCenterActivity.this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object result) {
                // Each response, success or failure, hides the progress indicator and clears the
                // guard.
                hideProgress();
                paymentInCourse = false;
                // The method string comes from getModelWithSource. Any other value, including a
                // model whose method was never set, takes the card branch.
                if("Bank Transfer".equals(data.getMethod())){
                    PaymentBankResponse bankResponse = (PaymentBankResponse) result;
                    // A null result, which the cast lets through, shows a generic error instead of
                    // a receipt.
                    if(bankResponse !=null) {
                        updateWithBank(bankResponse);
                    }else{
                        AppUtils.Show_Information(PaymentCenterActivity.this, getString(R.string.error), getString(R.string.froebel_bilingual_n_school),R.drawable.information);
                    }
                }else {
                    PaymentResponse cardResponse = (PaymentResponse) result;
                    if(cardResponse !=null) {
                        updateWithCard(cardResponse);
                    }else{
                        AppUtils.Show_Information(PaymentCenterActivity.this, getString(R.string.error), getString(R.string.froebel_bilingual_n_school),R.drawable.information);
                    }
                }
            }

            @Override
            public void OnError(GenericalError data) {
                hideProgress();
                paymentInCourse = false;
                AppUtils.showGenericMessge(PaymentCenterActivity.this,data);
            }
        });
        // The class sent here decides what NetHelper hands back to OnResultOk, so it must match
        // that branch's cast.
        if("Bank Transfer".equals(data.getMethod())){
            netHelper.postRequestWithParams(data, CollegeOneAuth.PAYINVOICES, PaymentBankResponse.class, getCommonHeaders());
        }else{
            netHelper.postRequestWithParams(data, CollegeOneAuth.PAYINVOICES, PaymentResponse.class, getCommonHeaders());
        }
    }


    /**
     * Shows the bank receipt dialog. KEY_TYPE carries TYPE_BANK (0) next to the
     * PaymentBankResponse serialized under KEY_DATA.
     */
    private void updateWithBank(PaymentBankResponse data){
        PaymentDialog paymentDialog = new PaymentDialog();
        Bundle b = new Bundle();
        b.putInt(PaymentDialog.KEY_TYPE, TYPE_BANK);
        b.putSerializable(PaymentDialog.KEY_DATA,data);
        paymentDialog.setArguments(b);
        paymentDialog.show(getSupportFragmentManager(), paymentDialog.TAG);
    }

    /**
     * Shows the card receipt dialog, with TYPE_CARD (1) under KEY_TYPE and the PaymentResponse
     * under KEY_DATA.
     */
    private void updateWithCard(PaymentResponse data){
        PaymentDialog paymentDialog = new PaymentDialog();
        Bundle b = new Bundle();
        b.putInt(PaymentDialog.KEY_TYPE, TYPE_CARD);
        b.putSerializable(PaymentDialog.KEY_DATA,data);
        paymentDialog.setArguments(b);
        paymentDialog.show(getSupportFragmentManager(), paymentDialog.TAG);
    }

    /**
     * Builds one PAYINVOICES body for one invoice from defaultSource, which must not be null. The
     * type is compared here without regard to case, but method is written as the exact strings
     * that makePayment compares with equals. A source of any other type returns a model with only
     * its defaults.
     */
    private StripePaymentMethodApiModel getModelWithSource(InvoiceDataNewModel invoice){
        StripePaymentMethodApiModel data = new StripePaymentMethodApiModel();
        if ("Bank Transfer".equalsIgnoreCase(defaultSource.getType())) {
            data.setStripe_card_id("" + defaultSource.getId());
            data.setStripe_token("" + defaultSource.getId());
            // Charges the invoice's discounted amount, not the raw amount that the ATH Movil path
            // uses.
            data.setPayment_amount("" + (invoice.getDiscountedAmount()));
            data.setNew_method(1);
            data.setMethod("Bank Transfer");
            data.setPayment_method_id(""+defaultSource.getId());
            data.setInvoice_type(invoice.getInvoice_type());
            String id = ""+invoice.getId();
            try{
                // Long ids are cut to their last five digits
                if(id.length()>4) {
                    // Worked case: id 1234567 gives "34567", so 34567 is sent, while 1234 has four
                    // digits and is sent whole. A five-digit id passes through the substring
                    // unchanged. A non-numeric id leaves invoice_id unset and only logs the error.
                    data.setInvoice_id(Integer.valueOf(id.substring(id.length() - 5)));
                }else{
                    data.setInvoice_id(Integer.valueOf(id));
                }

            }catch (Exception e){
                Log.e(TAG, e.getMessage());
            }

            data.setBrand(defaultSource.getCard_brand());
            if(defaultSource.getDescripcion()!=null){
                String result =  defaultSource.getDescripcion();
                String[] parts = result.split(" ");
                // Sends the last word of the description without the "x" prefix that the terms
                // dialog shows.
                data.setLast4(parts[parts.length-1]);
            }
            data.setStripe_card_id(""+defaultSource.getId());

            data.setAccount_type(defaultSource.getAccount_type());
            data.setRouting_number(defaultSource.getRouting_number());
            data.setAccount_number(defaultSource.getAccount_number());
            data.setAccount_holder(defaultSource.getHolder_name());
            data.setBank_name(defaultSource.getBank_name());
            data.setName_on_card("name");
            data.setBrand("");
            data.setCard_id(""+ defaultSource.getId());
            data.setAccount_type_id(defaultSource.getAccount_type());
            data.setDisclaimer(true);
        } else {
            if ("Credit Card".equalsIgnoreCase(defaultSource.getType())) {
                // Card payments send the full invoice id with no truncation. A value that is not
                // an int leaves it unset and is logged.
                try{data.setInvoice_id(Integer.valueOf(invoice.getId()));}catch (Exception e){Log.e(TAG, e.getMessage());}
                data.setPayment_amount("" + invoice.getDiscountedAmount());
                data.setNew_method(1);
                data.setMethod("Credit Card");
                data.setPayment_method_id("" + defaultSource.getId());
                data.setStripe_token("" + defaultSource.getId());
                data.setBrand(defaultSource.getCard_brand());
                data.setLast4(defaultSource.getCard_last_four());
                data.setAccount_type(defaultSource.getAccount_type());
                data.setRouting_number(defaultSource.getRouting_number());
                data.setAccount_number(defaultSource.getAccount_number());
                data.setInvoice_type(invoice.getInvoice_type());
                data.setCard_id("" + defaultSource.getId());
                // The holder is the logged-in user's full name, whereas a bank account uses the
                // method's own holder_name.
                data.setAccount_holder(getSavedUser().getUser().getFull_name());
                data.setBank_name(defaultSource.getBank_name());
                data.setName_on_card("name");
                // Cards send the method's own stripe_card_id field, whereas bank accounts send the
                // method id in that field.
                data.setStripe_card_id(defaultSource.getStripe_card_id());
                data.setDisclaimer(true);


            }
        }
        return data;
    }

    /**
     * Loads the methods, marks the default and builds a fresh adapter for the current mode. It
     * runs on create, after a delete and after returning from the add-card or add-bank screens, so
     * each run replaces the previous adapter. defaultSource is only replaced on a matching id;
     * without a match it keeps its earlier value.
     */
    private void getPaymentMethods(){
        showProgress();
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object data) {
                hideProgress();
                paymentMethodResponse = (GetPaymentMethodsReponse) data;
                if (paymentMethodResponse != null && paymentMethodResponse.getMethods()!=null) {
                    for (ParentMethodPay payment : paymentMethodResponse.getMethods()){
                        // Ids are compared as strings, so the numeric id is turned into a string
                        // before the test.
                        if(defaultSourceId!=null && defaultSourceId.equals(""+payment.getId())){
                            payment.setSelected(true);
                            defaultSource = payment;
                            break;
                        }
                    }
                    // A missing extra falls back to TYPE_INFO, the list-only mode.
                    intentType = getIntent().getIntExtra(CENTER_TYPE_KEY,TYPE_INFO);
                    if(intentType==TYPE_PAY){
                        paymentList.setVisibility(View.VISIBLE);
                        dataList = getIntent().getStringExtra(SELECTED_INVOICES_KEY);
                        Type listType = new TypeToken<List<InvoiceDataNewModel>>(){}.getType();
                        // Gson returns null when the extra is missing, and the next check turns
                        // that into an empty list so later loops run zero times.
                        selectedInvoices = new Gson().fromJson(dataList,listType);
                        if(selectedInvoices==null){
                            selectedInvoices = new ArrayList<>();
                        }
                        // The last adapter argument is false in pay mode and true in info mode.
                        // Pay mode expands groups 0 and 1, while info mode expands only group 0.
                        paymentMethodsAdapter = new PaymentMethodsAdapter(PaymentCenterActivity.this, paymentMethodResponse.getMethods(), selectedInvoices, false);
                        paymentList.setAdapter(paymentMethodsAdapter);
                        paymentList.setSelectedGroup(0);

                        paymentList.expandGroup(0, true);
                        paymentList.expandGroup(1, true);

                    }else{
                        paymentMethodsAdapter = new PaymentMethodsAdapter(PaymentCenterActivity.this, paymentMethodResponse.getMethods(), selectedInvoices,true);
                        paymentList.setAdapter(paymentMethodsAdapter);
                        paymentList.setSelectedGroup(0);
                        paymentList.expandGroup(0, true);
                        // Info mode hides both the pay button and the ATH Movil button, so the two
                        // payment paths can only start in pay mode.
                        paymentButton.setVisibility(View.GONE);
                        pay_ath.setVisibility(View.GONE);
                    }
                    if (paymentMethodsAdapter!= null) {
                        // Recomputes the fee for the default method against the new adapter's
                        // total.
                        formatLegend();
                    }
                } else {
                    // A null response or a null method list shows only a "no data" message and
                    // builds no adapter.
                    AppUtils.Show_Information(PaymentCenterActivity.this, getString(R.string.no_data_available), getString(R.string.invoices),R.drawable.information);
                }
            }

            @Override
            public void OnError(GenericalError data) {
                hideProgress();
                AppUtils.showGenericMessge(PaymentCenterActivity.this,data);
            }
        });
        netHelper.getRequestWithParams(GetPaymentMethodsReponse.class, CollegeOneAuth.GETPAYMENTMETHODS,new HashMap <String, String>(), getCommonHeaders());
    }



    /**
     * Works out the fee for defaultSource from its checkout settings and writes it into both the
     * label and the adapter. For an amount type, the amount is the fee; for example, "2.5" gives
     * 2.5. For a percent type with amount "3" and an adapter total of 200, the fee is 3 / 100 *
     * 200 = 6.0, and the label reads "3% will be added…" followed by the formatted 6.0. An amount
     * that cannot be parsed yields 0.0. When getIsCheckout is null, neither the label nor the
     * adapter changes.
     */
    private void formatLegend(){
        // Info mode shows and adds no fee.
        if(intentType==TYPE_INFO){
            return;
        }
        if(defaultSource!=null && defaultSource.getIsCheckout()!=null){
            // Each method starts from no fee, so a method without one never shows the previous
            // method's fee.
            amountTax = 0.0;
            // A card fee applies only when credit_cards is 1 and the type is exactly "Credit
            // Card". Every other source falls to the bank branch.
            if(defaultSource.getIsCheckout()!=null && defaultSource.getIsCheckout().getCredit_cards()==1 && "Credit Card".equals(defaultSource.getType())) {
                if(defaultSource.getType()!=null && defaultSource.getType().equals("Credit Card")) {
                    if (defaultSource.getIsCheckout().getType()!=null && defaultSource.getIsCheckout().getType().equals(FeeCuota.AMOUNT_TYPE)) {
                        try {
                            amountTax = Double.parseDouble(defaultSource.getIsCheckout().getAmount());
                        } catch (Exception e) {
                            amountTax = 0.0;
                        }
                    } else {
                        if(defaultSource.getIsCheckout().getType()!=null && defaultSource.getIsCheckout().getType().equals(FeeCuota.PERCENT_TYPE)) {
                            try {
                                // Divides by 100 before multiplying by the invoice total taken
                                // from the adapter.
                                amountTax = Double.parseDouble(defaultSource.getIsCheckout().getAmount()) / 100 * paymentMethodsAdapter.getTotal();
                            } catch (Exception e) {
                                amountTax = 0.0;
                            }
                        }
                    }
                }
            }else{
                // A bank account's fee applies when bank_account is 1. If no branch sets amountTax,
                // the method has no fee.
                if(defaultSource.getIsCheckout()!=null && defaultSource.getIsCheckout().getBank_account()==1){
                    if(defaultSource.getType()!=null && defaultSource.getType().equals("Bank Transfer")) {
                        if (defaultSource.getIsCheckout().getType()!=null && defaultSource.getIsCheckout().getType().equals(FeeCuota.AMOUNT_TYPE)) {
                            try {
                                amountTax = Double.parseDouble(defaultSource.getIsCheckout().getAmount());
                            } catch (Exception e) {
                                amountTax = 0.0;
                            }
                        } else {
                            if(defaultSource.getIsCheckout().getType()!=null && defaultSource.getIsCheckout().getType().equals(FeeCuota.PERCENT_TYPE)) {
                                try {
                                    amountTax = Double.parseDouble(defaultSource.getIsCheckout().getAmount()) / 100 * paymentMethodsAdapter.getTotal();
                                } catch (Exception e) {
                                    amountTax = 0.0;
                                }
                            }
                        }
                    }
                }
            }

            // The label depends only on the checkout type. With a type that is neither percent nor
            // amount, the old label text stays, but the fee below is still written.
            if(defaultSource.getIsCheckout().getType()!=null && defaultSource.getIsCheckout().getType().equals(FeeCuota.PERCENT_TYPE)){
                try {
                    // The percentage is truncated for display, so "2.9" shows as "2%" while the
                    // fee itself still uses 2.9.
                    int perc = (int) Double.parseDouble(defaultSource.getIsCheckout().getAmount());
                    added_tax.setText(perc + "% will be added for this payment method:" + AppUtils.formantString("" + amountTax));
                }catch (Exception e){
                    // Reached when the percentage cannot be parsed. The label then shows the fee
                    // amount in both places.
                    added_tax.setText(AppUtils.formantString("" + amountTax) + " will be added for this payment method:" + AppUtils.formantString("" + amountTax));
                }
            }else{
            if(defaultSource.getIsCheckout().getType()!=null && defaultSource.getIsCheckout().getType().equals(FeeCuota.AMOUNT_TYPE)){
                added_tax.setText(AppUtils.formantString(""+amountTax)+" will be added for this payment method:"+AppUtils.formantString(""+amountTax));
            }
            }
            // The adapter's fee is what showAlertTerms adds to the total.
            paymentMethodsAdapter.setFeeCouta(amountTax);
            // Redraws the list so the adapter's totals include the new fee.
            paymentMethodsAdapter.notifyDataSetChanged();

        }
    }




    /**
     * Sends a DELETE with the method object as body to the delete endpoint with the id appended,
     * reading the reply as a plain Object. Success reloads the whole list, which rebuilds the
     * adapter and matches defaultSourceId again.
     */
    private void deletePaymentMethod(ParentMethodPay parentMethodPay){
        showProgress();
        NetHelper netHelper = new NetHelper(this);
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object data) {
                hideProgress();
                getPaymentMethods();
            }

            @Override
            public void OnError(GenericalError data) {
                hideProgress();
                AppUtils.showGenericMessge(PaymentCenterActivity.this,data);
            }
        });
        netHelper.deleteRequestWithParams(parentMethodPay, CollegeOneAuth.DELETEPATMENTMETHOD+"/"+parentMethodPay.getId(), Object.class, getCommonHeaders());
    }

    private void addCreditCard(){
        Intent addCreditCard = new Intent(this, AddCardActivity.class );
        // Request code 9090 is never checked; onActivityResult reloads for any result.
        startActivityForResult(addCreditCard, 9090);
    }

    /**
     * Reloads the methods after any returning screen, whatever the request or result code, so a
     * cancelled add also triggers a reload. Without a network connection, only a message is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(AppUtils.isNetworkAvailable(this)){
            getPaymentMethods();

        }else{
            AppUtils.Show_Information(this, "No network available",getString(R.string.payment_center),R.drawable.error);
        }

    }

    private void addBankAccount(){
        Intent addBankAccount = new Intent(this, AddBankAccountActivity.class);
        // Request code 9999, handled by the same reload as the card screen.
        startActivityForResult(addBankAccount, 9999);
    }

    /**
     * The adapter calls this when a method is checked or unchecked. Checking makes the method the
     * payment source and recomputes its fee at once.
     */
    @Override
    public void onMethodSelected(ParentMethodPay item, boolean checkOn) {
        if(checkOn){
            defaultSource = item;
            defaultSourceId = ""+defaultSource.getId();
            formatLegend();

        }else{
            defaultSourceId = null;
            // Clears the local fee and label; the adapter keeps its last fee until formatLegend
            // runs again.
            defaultSource = null;
            added_tax.setText("");
            amountTax = 0.0;
        }

    }

    /**
     * Asks for confirmation before deleting. The dialog cannot be dismissed by back or by tapping
     * outside, so it ends only through Accept, which deletes, or Cancel.
     */
    @Override
    public void onLongClickSelected(ParentMethodPay item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This will erase this payment method, are you sure to proceed?")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, id) -> {
                    dialog.dismiss();
                    deletePaymentMethod(item);
                })
                .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        // Setting the button text colors manually
        alert.setOnShowListener(dialog -> {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.BLACK);
            alert.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.BLACK);
        });
        alert.show();


    }

    @Override
    public void OnAccept() {
        // The guard set in showAlertTerms stays true until a payment response clears it.
        startPayment();
    }

    @Override
    public void OnCancel() {
        // Cancelling the terms dialog clears the guard so the pay button works again.
        paymentInCourse = false;
    }


    /**
     * Shows only the date and reference number in a generic message dialog; the other values
     * passed in are not used.
     */
    @Override
    public void onCompletedPayment(Date date, String referenceNumber, String authorizationCode, String paymentType, String name, String phoneNumber, Double total, Double tax, Double subtotal, Double metadata1, Double metadata2, String businessName, String logoURL, ArrayList<Items> items) {

        GenericalError data = new GenericalError();
        data.setDescripcion("Date:"+date.toString()+" ReferenceNumber:"+referenceNumber);
        AppUtils.showGenericMessge(this,data);

    }

    /**
     * Tells the user that the ATH Movil payment was cancelled, using the generic message dialog.
     */
    @Override
    public void onCancelledPayment(Date date, String referenceNumber, String authorizationCode, String paymentType, String name, String phoneNumber, Double total, Double tax, Double subtotal, Double metadata1, Double metadata2, String businessName, String logoURL, ArrayList<Items> items) {
        AppUtils.showGenericMessge(this, new GenericalError("The ATH Movil payment was cancelled"));

    }

    @Override
    public void onExpiredPayment(Date date, String referenceNumber, String authorizationCode, String paymentType, String name, String phoneNumber, Double total, Double tax, Double subtotal, Double metadata1, Double metadata2, String businessName, String logoURL, ArrayList<Items> items) {

    }

    @Override
    public void onPaymentException(String title, String message) {

    }


}
