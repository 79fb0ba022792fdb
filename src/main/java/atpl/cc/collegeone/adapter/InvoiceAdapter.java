/*
 * Lists a parent's invoices, one row per invoice. Each row shows the status, date, child name,
 * amount and a shortened invoice number. Every row is inflated fresh, and all binding runs inside
 * one try block. If an error occurs it is logged, and the row is returned as far as it got.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.utils.AppUtils;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class InvoiceAdapter extends BaseAdapter {
    Context context;
    ArrayList<InvoiceDataNewModel> Inovicelist;

    public InvoiceAdapter(Context context, ArrayList<InvoiceDataNewModel> list) {
        this.context = context;
        Inovicelist = list;
    }

    @Override
    public int getCount() {
        return Inovicelist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // The convertView parameter is replaced by a new inflation, so recycled rows are never
            // reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_parent_invoice, null);

            TextView tvInvoiceNumber = convertView.findViewById(R.id.tvInvoiceNumber);
            TextView tvChildren = convertView.findViewById(R.id.tvChildren);
            TextView tvDueDate = convertView.findViewById(R.id.tvDueDate);
            TextView tvFeeAmount = convertView.findViewById(R.id.tvFeeAmount);
            TextView tvAmountPaid = convertView.findViewById(R.id.tvAmountPaid);
            TextView tvStatusInvoice = convertView.findViewById(R.id.tvStatusInvoice);
            tvStatusInvoice.setText(Inovicelist.get(position).getStatus());

            tvDueDate.setText("Date: " + Inovicelist.get(position).getDate());
            // Show only the last six characters of the invoice id
            if (Inovicelist.get(position).getId() != null && Inovicelist.get(position).getId().length() >= 6)
                tvInvoiceNumber.setText("Invoice No. " + Inovicelist.get(position).getId().substring(
                        Inovicelist.get(position).getId().length() - 6,
                        Inovicelist.get(position).getId().length()));
            tvFeeAmount.setText(AppUtils.formantString(Inovicelist.get(position).getAmount()));
            // The paid field is filled from the same amount but hidden with INVISIBLE, so it still
            // takes up its space in the row.
            tvAmountPaid.setText(AppUtils.formantString(Inovicelist.get(position).getAmount()));
            tvAmountPaid.setVisibility(View.INVISIBLE);
            tvChildren.setText(Inovicelist.get(position).getFull_name());
        } catch (Exception e) {
            Log.d("Error", "errr" + e.getMessage());
        }

        return convertView;
    }
}
