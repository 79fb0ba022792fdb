/*
 * Shows past payments in a list, inflating a new row for each position from the matching entry of
 * the list. Each row shows the status, the payment date, the tail of the invoice id, the amount
 * and the student's name. Any exception while the row is filled in is logged, and the row is
 * returned as far as it was filled.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.ParentPaymentInvoiceData;
import atpl.cc.collegeone.utils.AppUtils;

import com.college.one.cbs.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PaymentsAdapter extends BaseAdapter {
    Context context;
    ArrayList<ParentPaymentInvoiceData> Inovicelist;

    public PaymentsAdapter(Context context, ArrayList<ParentPaymentInvoiceData> invoicelist) {
        this.context = context;
        this.Inovicelist = invoicelist;
    }

    @Override
    public int getCount() {
        return Inovicelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the payment entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        try {

            convertView = LayoutInflater.from(context).inflate(R.layout.custom_parent_invoice, null);

            TextView tvInvoiceNumber = convertView.findViewById(R.id.tvInvoiceNumber);
            TextView tvStudentName = convertView.findViewById(R.id.tvChildren);
            TextView tvDueDate = convertView.findViewById(R.id.tvDueDate);
            TextView tvFeeAmount = convertView.findViewById(R.id.tvFeeAmount);
            TextView tvPaidAmount = convertView.findViewById(R.id.tvAmountPaid);
            TextView tvStatus = convertView.findViewById(R.id.tvStatusInvoice);

            // The payment status is what is placed in tvStatus.
            String invoiceDueDate=Inovicelist.get(position).getStatus();
            tvStatus.setText(invoiceDueDate);


            String duedate = "Payment Date: " + Inovicelist.get(position).getDate();
            tvDueDate.setText(duedate);

            // Only the last six characters of the invoice id are shown
            String val=""+ Inovicelist.get(position).getInvoice_id();
            // Ids shorter than six characters leave the invoice number with the layout's own text.
            if(val != null && val.length()>=6)
             tvInvoiceNumber.setText("Invoice No. " + val.substring(val.length()-6, val.length()));


            DecimalFormat df = new DecimalFormat("#,###,###.00");

            // A failure here leaves both amount fields with their layout text, while the student
            // name below is still set.
            try {

                tvFeeAmount.setText(AppUtils.formantString(Inovicelist.get(position).getAmount()));
                tvPaidAmount.setText(AppUtils.formantString(Inovicelist.get(position).getAmount()));
            } catch (Exception e) {
            }

            String StudentFullName = Inovicelist.get(position).getUser_full_name();
            // The paid amount is filled in but hidden, so only the fee amount shows.
            tvPaidAmount.setVisibility(View.INVISIBLE);

            tvStudentName.setText(StudentFullName);


        } catch (Exception e) {
            // The partly filled row is still returned below.
            Log.d("Error", "errr" + e.getMessage());

        }

        return convertView;
    }
}
