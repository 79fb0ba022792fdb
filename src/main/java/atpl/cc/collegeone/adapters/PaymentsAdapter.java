/*
 * Shows payment records read-only, using the same custom_parent_invoice layout and InvoiceHolder
 * as invoices, and fills in status, due date, number, amount and the user's full name. No click
 * listeners are set, and the PDF control is always removed.
 */
package atpl.cc.collegeone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.holders.InvoiceHolder;
import atpl.cc.collegeone.restClasses.ParentPaymentInvoiceData;
import atpl.cc.collegeone.utils.AppUtils;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class PaymentsAdapter extends RecyclerView.Adapter {
    private ArrayList<ParentPaymentInvoiceData> payments;

    public PaymentsAdapter(ArrayList<ParentPaymentInvoiceData> payments) {
        this.payments = payments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View paymentView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_parent_invoice, parent, false);

        // Return a new holder instance
        return new InvoiceHolder(paymentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ParentPaymentInvoiceData invoiceData = payments.get(position);
        // A null entry is skipped, leaving the holder's views as they were.
        if (invoiceData != null) {
            InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
            invoiceHolder.tvStatusInvoice.setText(invoiceData.getStatus());
            invoiceHolder.tvDueDate.setText(invoiceData.getFullDate());
            invoiceHolder.tvInvoiceNumber.setText(invoiceData.formatInvoiceNumer());
            invoiceHolder.tvFeeAmount.setText(AppUtils.formantString(invoiceData.getAmount()));
            invoiceHolder.tvPaidAmount.setText(AppUtils.formantString(invoiceData.getAmount()));
            // The paid text is filled but hidden with INVISIBLE, which keeps its space, unlike the
            // GONE used for the PDF control below.
            invoiceHolder.tvPaidAmount.setVisibility(View.INVISIBLE);
            invoiceHolder.tvChildren.setText(invoiceData.getUser_full_name());
            invoiceHolder.pdf.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return payments.size();
    }
}
