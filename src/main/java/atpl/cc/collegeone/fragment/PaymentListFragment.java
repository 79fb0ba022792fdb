/*
 * Lists payment invoices. When the view is created, it requests the payments through NetHelper
 * using the common headers and progress indicator of the host BaseActivity kept in onAttach. On
 * success, purgeAndOrderInvoices drops cancelled entries, fills in parsed dates and reorders the
 * rest. The filtered list then replaces the response data and feeds PaymentsAdapter. A null answer
 * or one without data shows an information dialog instead.
 */
package atpl.cc.collegeone.fragment;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapters.PaymentsAdapter;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GetPaymentResponse;
import atpl.cc.collegeone.restClasses.ParentPaymentInvoiceData;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PaymentListFragment extends Fragment {

    public static String TAG = PaymentListFragment.class.getSimpleName();
    private BaseActivity baseActivity;
    private RecyclerView listView;
    /**
     * Holds the last answer; purgeAndOrderInvoices reads and rewrites its data, so it must be set
     * before that runs.
     */
    private GetPaymentResponse paymentResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment_list, container, false);
        listView = v.findViewById(R.id.list_invoices);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, since its progress indicator and common headers are
        // used for the request.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPaymentData();
    }

    private void getPaymentData() {
        baseActivity.showProgress();
        NetHelper helper = new NetHelper(getActivity());
        helper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                // The progress is hidden before the isAdded check, so it is cleared even when the
                // fragment has already left.
                baseActivity.hideProgress();
                // A fragment left before the answer has no activity to show it in.
                if (!isAdded()) return;
                paymentResponse = (GetPaymentResponse) object;
                if (paymentResponse != null && paymentResponse.getData() != null) {
                    // Filtering and sorting happen before the adapter is built, so the list shows
                    // only the invoices that were kept.
                    purgeAndOrderInvoices();
                    listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    listView.setItemAnimator(new DefaultItemAnimator());
                    listView.addItemDecoration(new DividerItemDecoration(listView.getContext(), DividerItemDecoration.VERTICAL));
                    listView.setAdapter(new PaymentsAdapter(paymentResponse.getData()));
                } else {
                    AppUtils.Show_Information(getActivity(),getString(R.string.no_data_available),getString(R.string.invoices), R.drawable.information);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                baseActivity.hideProgress();
                // A fragment left before the answer has no activity to show it in.
                if (!isAdded()) return;
                AppUtils.showGenericMessge(getActivity(),error);
            }
        });
        if (baseActivity != null) {
            helper.getRequestWithParams(GetPaymentResponse.class, CollegeOneAuth.GETPAYMENTS, new HashMap<String, String>(), baseActivity.getCommonHeaders());
        }
    }

    private void purgeAndOrderInvoices() {
        ArrayList<ParentPaymentInvoiceData>invoices = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        // An invoice is dropped when its status is null or exactly "cancelled"; for the statuses
        // "paid", "cancelled" and null, only the first is kept.
        for (ParentPaymentInvoiceData payment:paymentResponse.getData()) {
            if (payment.getStatus()==null ||payment.getStatus().equals("cancelled"))
                continue;
            // Date text in yyyy-MM-dd form becomes real_date. Text that fails to parse only prints
            // the error, so real_date is not set here, but the invoice is still kept; a null date
            // is passed over the same way.
            if (payment.getDate()!=null) {
                try {
                    date = format.parse(payment.getDate());
                    if (date!=null)
                        payment.setReal_date(date);
                    else
                        payment.setReal_date(new Date());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            invoices.add(payment);
        }

        // Sorts in reverse of ParentPaymentInvoiceData's natural order, whose comparison is
        // defined in that class.
        Collections.sort(invoices, Collections.<ParentPaymentInvoiceData>reverseOrder());

        paymentResponse.setData(invoices);
    }
}
