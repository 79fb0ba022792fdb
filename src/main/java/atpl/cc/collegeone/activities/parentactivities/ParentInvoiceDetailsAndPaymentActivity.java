/*
 * Shows a parent the invoices that still need paying and forwards the chosen ones to
 * PaymentCenterActivity. onCreate parses the JSON list passed under LIST_EXTRA, purgeInvoices
 * narrows it, and then the same list object goes to the adapter and to the totals. startPayment
 * reads the selected flag on each of those shared invoice objects, and gotoPaymentCenter sends the
 * selected ones on as JSON. purgeInvoices has to run before the adapter is built and before
 * updateAmountsFull, because it replaces the invoices field with a new filtered list.
 */
package atpl.cc.collegeone.activities.parentactivities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapter.InvoiceDetailsListAdapter;
import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.SharedPref;

import com.college.one.cbs.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ParentInvoiceDetailsAndPaymentActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ParentInvoiceDetailsAndPaymentActivity.class.getSimpleName();

    public static int invoice_id = 0;
    private ArrayList<InvoiceDataNewModel> invoices = new ArrayList<>();
    /**
     * Intent extra key under which a caller must put the invoice list as a JSON array of
     * InvoiceDataNewModel.
     */
    public static final String LIST_EXTRA = "listInvoices";

    private TextView tvTotalAmount, tvTotalPaidAmount,tvTotalBalanceAmount;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String jsonList = getIntent().getStringExtra(LIST_EXTRA);
        setContentView(R.layout.activity_invoice_and_payment);
        ListView listView = findViewById(R.id.lstInvoice);

        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvTotalPaidAmount = findViewById(R.id.tvTotalPaidAmount);
        tvTotalBalanceAmount = findViewById(R.id.tvTotalBalanceAmount);

        Button btnSaveSend = findViewById(R.id.btnSaveSend);

        TextView titleText = findViewById(R.id.title_label);
        titleText.setText(getString(R.string.invoice_details));

        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());

        try {

            Type type = new TypeToken<List<InvoiceDataNewModel>>() {}.getType();

            // Gson returns null for a missing extra. The loop in purgeInvoices then throws into
            // the catch below, which leaves an empty list.
            invoices = new Gson().fromJson(jsonList, type);
            // Runs before the adapter is created, so the list view and the totals both see only
            // the payable invoices.
            purgeInvoices();
            InvoiceDetailsListAdapter customAdapter = new InvoiceDetailsListAdapter(this, invoices);
            listView.setAdapter(customAdapter);

            // If anything in the try block throws first, the adapter or the totals stay unset.
            updateAmountsFull();

        } catch (Exception wex) {
            wex.printStackTrace();
        }
        // Keeps startPayment from failing when parsing or filtering threw before the field was
        // set.
        if (invoices == null) {
            invoices = new ArrayList<>();
        }
        btnSaveSend.setOnClickListener(view -> startPayment());
    }

    /**
     * Builds the selection only to check that it is not empty. gotoPaymentCenter builds the same
     * selection again from the selected flags.
     */
    private void startPayment() {

        ArrayList<InvoiceDataNewModel> selectedInvoices = new ArrayList<>();
        for (InvoiceDataNewModel invoice : invoices) {
            if (invoice.isSelected()) {
                selectedInvoices.add(invoice);
            }
        }
        if (selectedInvoices.size() > 0) {
            gotoPaymentCenter();
        } else {
            AppUtils.Show_Information(this,
                    getString(R.string.select_invoices),
                    getString(R.string.invoices),
                    R.drawable.information);
        }
    }

    private void gotoPaymentCenter() {

        Intent paymentCenterActivityIntent = new Intent(this, PaymentCenterActivity.class);
        // CENTER_KEY and SELECTED_KEY are the extra names the payment screen reads. The selection
        // travels as JSON, so the receiver must parse it with the same model type.
        paymentCenterActivityIntent.putExtra("CENTER_KEY", 1);
        ArrayList<InvoiceDataNewModel> selectedInvoices = new ArrayList<>();
        for (InvoiceDataNewModel invoice : invoices) {
            if (invoice.isSelected()) {
                selectedInvoices.add(invoice);
            }
        }

        String jsonSelected = new Gson().toJson(selectedInvoices);
        paymentCenterActivityIntent.putExtra("SELECTED_KEY", jsonSelected);
        startActivity(paymentCenterActivityIntent);
    }

    @SuppressLint("SetTextI18n")
    private void updateAmountsFull() {

        // Amounts arrive as display strings. For example, "$1,250.50" becomes 1250.5 once "$" and
        // "," are stripped. Each invoice's discount is added to the paid total. With amounts
        // "$100" and "$50" and discounts 20 and 0, the labels show 150, 20 and 130.
        Double amount = 0.0;
        Double paidAmount = 0.0;
        for (InvoiceDataNewModel invoice : invoices) {
            if (invoice.getAmount() != null) {
                amount += Double.parseDouble(invoice.getAmount().
                        replace("$", "").
                        replace(",", ""));
                paidAmount +=  invoice.getDiscount();
            }
        }
        tvTotalAmount.setText(AppUtils.formantString(amount + ""));
        tvTotalPaidAmount.setText(AppUtils.formantString(paidAmount + ""));
        tvTotalBalanceAmount.setText(AppUtils.formantString((amount - paidAmount) + ""));
    }

    /**
     * Keeps an invoice only if its status is "pending", "partially paid" or "past due", ignoring
     * case, and its amount parses to more than zero. A null status or null amount drops the
     * invoice, and so does an amount such as "$0.00".
     */
    private void purgeInvoices() {

        ArrayList<InvoiceDataNewModel> invoicesTemp = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (InvoiceDataNewModel invoice : invoices) {
            if (invoice.getStatus() != null &&
                    (invoice.getStatus().toLowerCase().equals("pending")
                            || invoice.getStatus().toLowerCase().equals("partially paid")
                            || invoice.getStatus().toLowerCase().equals("past due"))) {

                if (invoice.getDate() != null) {
                    try {
                        // The date must match yyyy-MM-dd. On a ParseException the invoice keeps no
                        // date-time but is still kept if its amount passes.
                        Date date = format.parse(invoice.getDate());
                        if (date != null) {
                            invoice.setDateTime(date);
                        } else {
                            invoice.setDateTime(new Date());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (invoice.getAmount() != null) {
                    // An amount that is not numeric after stripping throws NumberFormatException.
                    // This escapes to onCreate's catch and aborts the whole list.
                    if (Double.parseDouble(invoice.getAmount().replace("$", "").replace(",",
                            "")) > 0) {
                        invoicesTemp.add(invoice);
                    }
                }
            }
        }
        invoices = invoicesTemp;
    }

    @Override
    public void onClick(View view) {
        // Both ids close the screen and then clear the stored card data through SharedPref.
        if (view.getId() == R.id.ivToolBack) {
            finish();
            SharedPref.clearCard(getBaseContext());
        }
        if (view.getId() == R.id.ivHome) {
            finish();
            SharedPref.clearCard(getBaseContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
