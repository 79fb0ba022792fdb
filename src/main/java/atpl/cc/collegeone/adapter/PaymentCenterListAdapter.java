/*
 * Shows invoices as a four-column table. The first row is a header of column titles, followed by
 * one row per invoice with its id, date, due date and discounted amount.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class PaymentCenterListAdapter extends BaseAdapter {
    Context context;
    ArrayList<InvoiceDataNewModel> invoiceDataNewModels;
    public PaymentCenterListAdapter(ArrayList<InvoiceDataNewModel> invoiceDataNewModels, Context context) {
        this.invoiceDataNewModels=invoiceDataNewModels;
        this.context=context;
    }

    @Override
    public int getCount() {
        // One extra row holds the header, so an empty list still shows the titles and three
        // invoices give four rows.
        return invoiceDataNewModels.size()+1;
    }

    @Override
    public InvoiceDataNewModel getItem(int i) {
        // Takes an index into the invoice list, not a list position. getView subtracts one before
        // calling it, so position 1 shows invoice 0.
        return invoiceDataNewModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view= LayoutInflater.from(context).inflate(R.layout.same_size_label,null);
        TextView first=view.findViewById(R.id.first);
        TextView second=view.findViewById(R.id.second);
        TextView third=view.findViewById(R.id.third);
        TextView fourth=view.findViewById(R.id.fourth);
        if (i==0){
            first.setText("Invoice ID");
            second.setText("Date");
            third.setText("Due Date");
            fourth.setText("Amount");
        }else {
            InvoiceDataNewModel invoiceDataNewModel=getItem(i-1);
            first.setText(invoiceDataNewModel.getId());
            second.setText(invoiceDataNewModel.getDate());
            third.setText(invoiceDataNewModel.getDue_date());
            // "%5.2f" prints two decimals padded to at least five characters, so 12.5 shows as
            // "12.50" and 3.1 as " 3.10". The decimal separator follows the default locale.
            fourth.setText(String.format("%5.2f",invoiceDataNewModel.getDiscountedAmount()));

        }
        return view;
    }
}
