/*
 * Shows invoices as a table with a header row at position 0 and one selectable row per invoice
 * after it. Position n reads invoice n-1, so an empty list still shows the header. Tapping a row's
 * button flips that invoice's selected flag on the model and redraws. The new icon then reflects
 * the flag.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.utils.AppUtils;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class InvoiceDetailsListAdapter extends BaseAdapter {
    Context context;
    ArrayList<InvoiceDataNewModel> IPlist;
    /**
     * Overwritten by every getView call, so it only holds the most recently built row's button.
     * The click listeners rely on the captured position instead.
     */
    ImageView selectedButton;

    public InvoiceDetailsListAdapter(Context context, ArrayList<InvoiceDataNewModel> list) {
        this.context = context;
        IPlist = list;
    }

    // One extra row for the header
    @Override
    public int getCount() {
        // For example, three invoices give four rows: the header plus positions 1 to 3.
        return IPlist.size()+1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View sig = LayoutInflater.from(context).inflate(R.layout.custom_invoice, null);

        TextView id_field = sig.findViewById(R.id.id_field);
        TextView full_name_field = sig.findViewById(R.id.full_name_field);
        TextView amount_field = sig.findViewById(R.id.amount_field);
        TextView selected_field = sig.findViewById(R.id.selected_field);
        selectedButton = sig.findViewById(R.id.selected_button);


        // Position 0 is the header: it shows column labels, hides the button and shows the
        // "Actions" text in its place.
        if (position==0){
            id_field.setText("Invoice Id");
            full_name_field.setText("Full Name");
            amount_field.setText("Amount");
            selectedButton.setVisibility(View.GONE);
            selected_field.setVisibility(View.VISIBLE);
            selected_field.setText("Actions");
            selectedButton.setVisibility(View.GONE);
            selectedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }else {
            // Data rows read invoice position-1, so position 3 shows invoice 2. The discounted
            // amount is turned into a string before formatting.
            amount_field.setText(AppUtils.formantString(""+IPlist.get(position-1).getDiscountedAmount()));
            // Shows only the last six characters of the id. Shorter or null ids leave the field as
            // the layout sets it.
            if (IPlist.get(position - 1).getId() != null && IPlist.get(position - 1).getId().length() >= 6)
                id_field.setText(IPlist.get(position - 1).getId().substring(
                        IPlist.get(position - 1).getId().length() - 6,
                        IPlist.get(position - 1).getId().length())+"");
            full_name_field.setText(IPlist.get(position - 1).getFull_name());

            selectedButton.setVisibility(View.VISIBLE);

            // The icon comes from the model's selected flag, so a redraw after a toggle shows the
            // new state.
            if (IPlist.get(position - 1).isSelected())
                selectedButton.setImageResource(R.drawable.check_round);
            else
                selectedButton.setImageResource(R.drawable.uncheck_round);

            selected_field.setVisibility(View.GONE);
            selectedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection state lives on the invoice object itself, so it survives row
                    // rebuilds and is visible to whoever holds the list.
                    if (IPlist.get(position - 1).isSelected()) {
                        IPlist.get(position - 1).setSelected(false);
                    } else {
                        IPlist.get(position - 1).setSelected(true);
                    }

                    // Redrawing rebuilds every row, which swaps the icon to match the flipped
                    // flag.
                    notifyDataSetChanged();

                }
            });
        }
        return sig;
    }
}
