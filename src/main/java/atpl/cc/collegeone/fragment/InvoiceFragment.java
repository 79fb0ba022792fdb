/*
 * Lists the open invoices in two RecyclerViews, regular and recurring, shows their remaining
 * balance and passes them on for payment. onViewCreated requests the invoices; on success
 * purgeAndOrderInvoices filters and splits them, adapters are built over the two lists, and a
 * payments request follows. When the payments succeed, the adapters are attached and
 * calculateTotal writes discounts onto the same invoice objects and sets the balance label. The
 * fragment acts as its adapters' ActionInterface, opening an invoice's PDF when a row is selected,
 * and sends the pay-now intent to the host activity.
 */
package atpl.cc.collegeone.fragment;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentInvoiceDetailsAndPaymentActivity;
import atpl.cc.collegeone.adapters.InvocesAdapter;
import atpl.cc.collegeone.dialogs.PDFDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GetInvoicesResponse;
import atpl.cc.collegeone.restClasses.GetPaymentResponse;
import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.restClasses.ParentPaymentInvoiceData;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements ActionInterface so the invoice adapters can report row selections back to this
 * fragment.
 */
public class InvoiceFragment extends Fragment implements ActionInterface {

    private ActionInterface actionInterface;
    /**
     * Used for the progress indicator and the common request headers, so the requests here need
     * the fragment attached first.
     */
    private BaseActivity baseActivity;
    public static String TAG = InvoiceFragment.class.getSimpleName();
    private RecyclerView listView;
    private RecyclerView recurringListView;
    private TextView totalInvoicesLabel;
    private GetInvoicesResponse invoicesResponse;
    /**
     * Built in the invoice callback but attached to listView only when payments load; null if the
     * response had no regular list.
     */
    private InvocesAdapter invoiceAdapter;
    private InvocesAdapter recurringAdapter;
    private GetPaymentResponse paymentResponse;
    /**
     * Remaining balance of the open invoices, reset to zero at the start of each calculateTotal
     * balance pass.
     */
    private double totalInvoices;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both fields hold the same host context; the casts throw ClassCastException unless the
        // host is a BaseActivity that implements ActionInterface.
        actionInterface = (ActionInterface) context;
        baseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice, container, false);


        listView = view.findViewById(R.id.list_invoices);
        recurringListView = view.findViewById(R.id.list_invoices_recurring);
        totalInvoicesLabel = view.findViewById(R.id.balance_value);

        Button payNowButton = view.findViewById(R.id.pay_button_now);

        payNowButton.setOnClickListener(v -> {
            // Nothing to pay until the invoices have loaded.
            if (invoicesResponse == null || invoicesResponse.getData() == null) {
                return;
            }
            // Serialises the list left by purgeAndOrderInvoices (regular, then recurring). Once
            // payments have loaded, it also carries the discount fields set by calculateTotal.
            String json = new Gson().toJson(invoicesResponse.getData());
            Intent parentInvoiceDetailsAndPaymentIntent = new Intent(getActivity(), ParentInvoiceDetailsAndPaymentActivity.class);
            parentInvoiceDetailsAndPaymentIntent.putExtra(ParentInvoiceDetailsAndPaymentActivity.LIST_EXTRA, json);
            if (actionInterface != null) {
                actionInterface.OnActionSelected(Enums.ACCIONES.INTENT, parentInvoiceDetailsAndPaymentIntent);
            }

        });


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getInvoices();
    }

    private void getInvoices() {
        // On success the indicator stays up through both requests; the payment callback hides it.
        baseActivity.showProgress();

        NetHelper netHelper = new NetHelper(getActivity());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                // A fragment left before the answer has no activity to show it in.
                if (!isAdded()) return;
                invoicesResponse = (GetInvoicesResponse) response;
                if (invoicesResponse != null && invoicesResponse.getData() != null) {
                    purgeAndOrderInvoices();


                    // The adapters are attached only after payments arrive. They hold the same
                    // invoice objects that calculateTotal later updates.
                    if (invoicesResponse.getRegular() != null) {
                        invoiceAdapter = new InvocesAdapter(InvoiceFragment.this, invoicesResponse.getRegular());
                    }
                    if (invoicesResponse.getRecurring() != null) {
                        recurringAdapter = new InvocesAdapter(InvoiceFragment.this, invoicesResponse.getRecurring());
                    }

                    getPaymentData();


                } else {
                    baseActivity.hideProgress();
                    AppUtils.Show_Information(getActivity(),
                            getString(R.string.no_data_available),
                            getString(R.string.invoices), R.drawable.information);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                // Hidden before the isAdded check, so a detached fragment still clears the
                // indicator on its host.
                baseActivity.hideProgress();
                // A fragment left before the answer has no activity to show it in.
                if (!isAdded()) return;
                AppUtils.showGenericMessge(getActivity(), error);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        netHelper.getRequestWithParams(GetInvoicesResponse.class, CollegeOneAuth.GETINVOICES, params, baseActivity.getCommonHeaders());
    }

    private void getPaymentData() {

        NetHelper netHelper = new NetHelper(getActivity());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                // Hidden before the isAdded check, so the indicator is cleared even when the
                // fragment has been detached.
                baseActivity.hideProgress();
                // A fragment left before the answer has no activity to show it in.
                if (!isAdded()) return;

                paymentResponse = (GetPaymentResponse) response;
                if (paymentResponse != null && paymentResponse.getData() != null) {
                    // Layout managers, dividers and animators are set here rather than in
                    // onCreateView, so the lists get them only after a successful payments answer.
                    listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    listView.addItemDecoration(new DividerItemDecoration(listView.getContext(), DividerItemDecoration.VERTICAL));
                    listView.setItemAnimator(new DefaultItemAnimator());
                    // A null adapter, from a response with no regular invoices, leaves this list
                    // empty.
                    listView.setAdapter(invoiceAdapter);

                    recurringListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recurringListView.addItemDecoration(new DividerItemDecoration(recurringListView.getContext(), DividerItemDecoration.VERTICAL));
                    recurringListView.setItemAnimator(new DefaultItemAnimator());
                    recurringListView.setAdapter(recurringAdapter);

                    // Runs after the adapters are set; it updates the invoice objects those
                    // adapters hold and writes the balance label.
                    calculateTotal();

                } else {
                    // With no payment data the lists get no adapters and the balance is not
                    // computed.
                    AppUtils.Show_Information(getActivity(),
                            getString(R.string.no_data_available),
                            getString(R.string.app_name), R.drawable.information);

                }
            }

            @Override
            public void OnError(GenericalError error) {
                baseActivity.hideProgress();
                // A fragment left before the answer has no activity to show it in.
                if (!isAdded()) return;
                AppUtils.showGenericMessge(getActivity(), error);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        netHelper.getRequestWithParams(GetPaymentResponse.class, CollegeOneAuth.GETPAYMENTS, params, baseActivity.getCommonHeaders());
    }

    /**
     * Same matching as on the home screen. For each invoice, the sum of Processed payments with a
     * matching id becomes the discount, and amount minus that sum becomes the discounted amount.
     * The balance adds what is still due on the Pending, Partially Paid and Past Due invoices.
     */
    private void calculateTotal() {

        for (InvoiceDataNewModel a : invoicesResponse.getData()) {

            String invoiceId = a.getId();

            Double totalPays = 0.0;

            for (ParentPaymentInvoiceData b : paymentResponse.getData()) {

                // Payment ids are compared as strings, so a payment id of 42 matches an invoice id
                // of "42"; only payments whose status is exactly Processed count.
                if (invoiceId != null
                        && b.getId() != null
                        && invoiceId.equals(b.getId() + "")
                        && "Processed".equals(b.getStatus())) {

                    String sAmount = b.getAmount();
                    if (sAmount != null) {

                        // Removing dollar signs and commas turns "$2,000" into 2000.0; other
                        // non-numeric text makes parseDouble throw NumberFormatException, which is
                        // not caught.
                        Double amount = Double.parseDouble(sAmount.replace("$", "").replace(",", ""));
                        totalPays = totalPays + amount;
                    }
                }
            }

            if (a.getAmount() != null) {

                // Example: an amount of "$800.00" with Processed payments of 300 and 200 gives a
                // discounted amount of 300.0 and a discount of 500.0.
                Double total = Double.parseDouble(a.getAmount().replace("$", "").replace(",", ""));

                a.setDiscountedAmount(total - totalPays);
                a.setDiscount(totalPays);
            }
        }

        totalInvoices = 0;
        // Invoices without an amount got no discounted amount above, so the check below skips
        // them.
        for (InvoiceDataNewModel a : invoicesResponse.getData()) {

            String status = a.getStatus();

            if ("Pending".equals(status) || "Partially Paid".equals(status) || "Past Due".equals(status)) {

                if (a.getAmount() != null) {
                    totalInvoices = totalInvoices + a.getDiscountedAmount();
                }

            }
        }


        String totalString = AppUtils.formantString("" + totalInvoices);
        // Unlike the home screen, the label shows only the formatted figure, with no prefix text.
        totalInvoicesLabel.setText(totalString);
    }

    /**
     * Splits invoices by group, compared case-insensitively: regular ones are kept when Pending or
     * Past Due and recurring ones only when Pending; any other group, and a null status, is
     * dropped. Kept invoices with a yyyy-MM-dd date have it parsed into dateTime, and a parse
     * failure leaves dateTime unchanged. Each group is sorted by the reverse of the invoice's
     * natural order, which requires the class to be Comparable.
     */
    private void purgeAndOrderInvoices() {
        ArrayList<InvoiceDataNewModel> otherItems = new ArrayList<>();
        ArrayList<InvoiceDataNewModel> pendingItems = new ArrayList<>();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        ArrayList<InvoiceDataNewModel> listToReturn = new ArrayList<>();
        ArrayList<InvoiceDataNewModel> listRecurringInvoice = new ArrayList<>();
        ArrayList<InvoiceDataNewModel> listRegularInvoice = new ArrayList<>();
        for (InvoiceDataNewModel a : invoicesResponse.getData()) {

            if ("regular".equalsIgnoreCase(a.getGroup())) {

                if (a.getStatus() != null && (a.getStatus().equals("Pending") || a.getStatus().equals("Past Due"))) {
                    if (a.getDate() != null) {
                        Date date;
                        try {
                            date = simpleDate.parse(a.getDate());
                            if (date != null) {
                                a.setDateTime(date);
                            } else {
                                a.setDateTime(new Date());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                    listRegularInvoice.add(a);
                }


            } else if ("recurring".equalsIgnoreCase(a.getGroup())) {
                if (a.getStatus() != null && a.getStatus().equals("Pending")) {
                    if (a.getDate() != null) {
                        Date date;
                        try {
                            date = simpleDate.parse(a.getDate());
                            if (date != null) {
                                a.setDateTime(date);
                            } else {
                                a.setDateTime(new Date());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                    listRecurringInvoice.add(a);
                }
            }
        }


        Collections.sort(listRecurringInvoice, Collections.reverseOrder());
        Collections.sort(listRegularInvoice, Collections.reverseOrder());
        // The combined list puts regular invoices before recurring ones and becomes getData, the
        // list that calculateTotal walks and the pay-now button serialises.
        listToReturn.addAll(listRegularInvoice);

        listToReturn.addAll(listRecurringInvoice);

        invoicesResponse.setData(listToReturn);
        // The group lists are stored for the two adapters and share their invoice objects with the
        // combined list, so discounts written through getData show in both.
        invoicesResponse.setRecurring(listRecurringInvoice);
        invoicesResponse.setRegular(listRegularInvoice);
    }

    @Override
    public void OnActionSelected(Enums.ACCIONES acciones, Object... objects) {
        // Only SELECTED is handled; any other action from the adapters does nothing.
        if (acciones == Enums.ACCIONES.SELECTED) {
            PDFDialog pdfDialog = new PDFDialog();
            Bundle args = new Bundle();
            // objects[0] must be the selected InvoiceDataNewModel; any other type throws
            // ClassCastException.
            InvoiceDataNewModel invoice = (InvoiceDataNewModel) objects[0];
            // Opens the invoice's PDF address with NetHelper.openWebPage, using the host activity.
            NetHelper.openWebPage(invoice.getUrl_pdf(), getActivity());
        }
    }

    @Override
    public void OnErrorAction(GenericalError error) {

    }
}
