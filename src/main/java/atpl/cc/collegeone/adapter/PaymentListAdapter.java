/*
 * Shows one row per invoice or payment record with its fee type, the date part of its creation
 * time and its amount prefixed with a dollar sign.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.InvoiceandPaymentData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class PaymentListAdapter extends BaseAdapter {
    Context context;
    ArrayList<InvoiceandPaymentData> IPlist;

    public PaymentListAdapter(Context context, ArrayList<InvoiceandPaymentData> iPlist) {
        this.context = context;
        IPlist = iPlist;
    }

    @Override
    public int getCount() {
        return IPlist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call rather than reusing the passed-in view.
        view = LayoutInflater.from(context).inflate(R.layout.custom_invoice, null);
        TextView tvFeeType = view.findViewById(R.id.tvFeeType);
        TextView tvFeeCreated = view.findViewById(R.id.tvFeeCreated);
        TextView tvFeeAmount = view.findViewById(R.id.tvFeeAmount);
        tvFeeType.setText(IPlist.get(i).getFeeType());
        String date=IPlist.get(i).getCreated();
        // Cuts the creation value at its first space and keeps the date part. A value without a
        // space gives indexOf -1, and substring then throws.
        String sd = date.substring(0, IPlist.get(i).getCreated().indexOf(" "));
        tvFeeCreated.setText(sd);
        // The currency sign is fixed here rather than taken from the record.
        tvFeeAmount.setText("$" + IPlist.get(i).getAmount());
        return view;
    }
}
