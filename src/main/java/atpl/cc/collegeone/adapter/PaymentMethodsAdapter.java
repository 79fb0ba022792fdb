/*
 * Backs an expandable list whose group 0 lists saved payment methods and, unless isPaymentCenter
 * is true, whose group 1 lists the invoices to pay under a column header row. Tapping a method's
 * round button toggles its selected flag, stores or clears it through SharedPref, reports the
 * change to the hosting context and clears the flag on the other methods. notifyDataSetChanged
 * then redraws every row so the check icons match the flags. The group 1 header shows the sum of
 * discounted invoice amounts plus feeCouta.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.restClasses.ParentMethodPay;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.SharedPref;

import com.college.one.cbs.R;

import java.util.List;

public class PaymentMethodsAdapter extends BaseExpandableListAdapter {

    /**
     * Must also implement SelectionMethodInterface, because the constructor casts it to that type.
     */
    private Context context;
    private List<ParentMethodPay> paymentMethods;
    /**
     * Rows of group 1 and the amounts summed by getTotal.
     */
    private List<InvoiceDataNewModel> invoicesTopay;
    private SelectionMethodInterface selectionMethodInterface;
    /**
     * When true the list has a single group and the invoices are not shown.
     */
    private Boolean isPaymentCenter;
    /**
     * Added to the invoice sum in the group 1 header. It starts at 0.0.
     */
    private Double feeCouta;

    public PaymentMethodsAdapter(Context context, List<ParentMethodPay> paymentMethods, List<InvoiceDataNewModel> invoicesTopay, Boolean isPaymentCenter) {
        this.context = context;
        this.paymentMethods = paymentMethods;
        this.isPaymentCenter = isPaymentCenter;
        this.invoicesTopay = invoicesTopay;
        // A context that does not implement the interface throws ClassCastException here, so the
        // adapter can't be built from it.
        selectionMethodInterface = (SelectionMethodInterface) context;
        feeCouta = 0.0;
    }

    public List<InvoiceDataNewModel> getInvoicesTopay() {
        return invoicesTopay;
    }

    /**
     * Does not notify the list, so counts and the total change only on the next redraw.
     */
    public void setInvoicesTopay(List<InvoiceDataNewModel> invoicesTopay) {
        this.invoicesTopay = invoicesTopay;
    }

    public Object getChild(int groupPosition, final int childPosition) {
        // Group 1 starts with its header row, which has no item.
        if (groupPosition == 1) {
            return childPosition == 0 ? null : invoicesTopay.get(childPosition - 1);
        }
        // Every group other than 1 reads from the payment method list.
        return this.paymentMethods.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition == 0) {
            final ParentMethodPay paymentMethod = this.paymentMethods.get(childPosition);
            // A new row is inflated on each call and convertView is ignored, so rows carry no
            // state from earlier positions.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.payment_item_layout,
                    null);
            TextView lastDigits = convertView.findViewById(R.id.lastDigits);
            if (paymentMethod.getType() != null && paymentMethod.getType().equals("Bank Transfer")) {
                if (paymentMethod.getDescripcion() != null) {
                    // The text after the last space is taken as the account's final digits, so a
                    // description of "Checking account 1234" is shown as "x1234".
                    String responseParts[] = paymentMethod.getDescripcion().split(" ");
                    if (responseParts != null) {
                        String lastDigitsText = "x" + (responseParts[responseParts.length - 1]);
                        lastDigits.setText(lastDigitsText);
                    }
                }
            } else if (paymentMethod.getType() != null && paymentMethod.getType().equals("Credit Card")) {
                // Types other than bank transfer and credit card leave the field with the layout's
                // own text.
                String lastDigitsText = "x" + paymentMethod.getCard_last_four();
                lastDigits.setText(lastDigitsText);
            }

            ImageView type = convertView.findViewById(R.id.type);
            // The icon comes from the card brand, not from the type checked above.
            type.setImageResource(getImageResourceId(paymentMethod.getCard_brand()));
            final ImageView button = convertView.findViewById(R.id.selected_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected method deselects it and then clears the flag on every
                    // method, so none stays selected.
                    if (paymentMethod.isSelected()) {
                        paymentMethod.setSelected(false);
                        SharedPref.clearPaymentMethod(context, paymentMethod);
                        if (selectionMethodInterface != null)
                            selectionMethodInterface.onMethodSelected(paymentMethod, false);
                        for (ParentMethodPay p : paymentMethods) {
                            p.setSelected(false);
                        }
                    } else {
                        paymentMethod.setSelected(true);
                        SharedPref.savePaymentMethod(context, paymentMethod);
                        if (selectionMethodInterface != null)
                            selectionMethodInterface.onMethodSelected(paymentMethod, true);
                        // Only methods whose id differs are cleared, which leaves the tapped one
                        // as the single selected method.
                        for (ParentMethodPay p : paymentMethods) {
                            if (paymentMethod.getId() != p.getId())
                                p.setSelected(false);
                        }
                    }
                    // Rebuilds all child rows so each check icon follows the flags changed above.
                    notifyDataSetChanged();
                }
            });
            // The icon is taken from the flag each time the row is built, which is why the list is
            // redrawn after every tap.
            if (paymentMethod.isSelected()) {
                button.setImageResource(R.drawable.check_round);
            } else {
                button.setImageResource(R.drawable.uncheck_round);
            }
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (selectionMethodInterface != null)
                        selectionMethodInterface.onLongClickSelected(paymentMethod);
                    // Consumes the long press, so releasing it does not also run the tap toggle above.
                    return true;
                }
            });
            return convertView;
        } else if (groupPosition == 1) {

            View rowView;
            rowView= LayoutInflater.from(context).inflate(R.layout.same_size_label, null);
            TextView first = rowView.findViewById(R.id.first);
            TextView second = rowView.findViewById(R.id.second);
            TextView third = rowView.findViewById(R.id.third);
            TextView fourth = rowView.findViewById(R.id.fourth);

            InvoiceDataNewModel invoice = null;

            // Row 0 is the column header, invoices start at row 1
            if(childPosition == 0){
                first.setText("Invoice ID");
                second.setText("Date");
                third.setText("Due Date");
                fourth.setText("Amount");
            }
            else{
                invoice = invoicesTopay.get(childPosition - 1);
                first.setText(invoice.getId());
                second.setText(invoice.getDate());
                third.setText(invoice.getDue_date());
                // The discounted amount is turned into a string and passed to
                // AppUtils.formantString for display.
                fourth.setText(AppUtils.formantString(invoice.getDiscountedAmount()+""));

            }
            return rowView;

        } else {
            // getGroupCount returns at most 2, so only groups 0 and 1 exist.
            return null;
        }
    }

    /**
     * Adds up the discounted amount of every invoice to pay. An empty list gives 0.0, and invoices
     * of 100.0 and 50.5 give 150.5.
     */
    public double getTotal() {
        Double response = 0.0;
        for (InvoiceDataNewModel invoiceDataNewModel : invoicesTopay) {
            response += invoiceDataNewModel.getDiscountedAmount();
        }
        return response;
    }

    public Double getFeeCouta() {
        return feeCouta;
    }

    public void setFeeCouta(Double feeCouta) {
        this.feeCouta = feeCouta;
    }

    /**
     * Maps a card brand to its icon. A null brand is treated as empty and the name is upper-cased,
     * so "Visa" matches "VISA". Any brand that matches no branch gets the bank transfer icon.
     */
    private int getImageResourceId(String brand) {
        String cardBrand = brand != null ? brand : "";
        int resourceId = R.drawable.bank_transfer;
        cardBrand = cardBrand.toUpperCase();
        if (cardBrand.equals("VISA")) {
            resourceId = R.drawable.card_visa;
        } else if (cardBrand.equals("AMERICAN EXPRESS")) {
            resourceId = R.drawable.card_ae;
        } else if (cardBrand.equals("MASTERCARD")) {
            resourceId = R.drawable.card_master_card;
        } else if (cardBrand.equals("DINERS CLUB")) {
            resourceId = R.drawable.card_diners;
        } else if (cardBrand.equals("ADDCARD")) {
            resourceId = R.drawable.card_add;
        } else if (cardBrand.equals("DISCOVER")) {
            resourceId = R.drawable.card_discover_network;
        } else if (cardBrand.equals("BANK TRANSFER")) {
            resourceId = R.drawable.bank_transfer;
        } else if (cardBrand.equals("ADDBANK")) {
            resourceId = R.drawable.card_add;
        } else if (cardBrand.equals("JCB")) {
            resourceId = R.drawable.card_jcb;
        } else if (cardBrand.equals("UNKNOWN")) {
            resourceId = R.drawable.bank_transfer;
        } else if (cardBrand.equals("DISCOVER")) {
            resourceId = R.drawable.card_discover_network;
        }
        return resourceId;
    }

    public int getChildrenCount(int groupPosition) {

        if (groupPosition == 0) {
            return paymentMethods.size();
        }
        else if(groupPosition == 1)
        {

            // One extra row for the column header, so three invoices give four rows.
            return invoicesTopay.size()+1;
        }
        else
            return 0;
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * isPaymentCenter is a Boolean, so a null value throws NullPointerException on unboxing here
     * and in getGroupView.
     */
    public int getGroupCount() {
        if (isPaymentCenter) {
            return 1;
        } else {
            return 2;
        }
    }

    public void onGroupCollapsed(int groupPosition) {
    }

    public void onGroupExpanded(int groupPosition) {
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows reuse convertView, so each branch below sets both headers' visibility
            // itself rather than relying on the last group drawn into the view.
            convertView = inflater.inflate(R.layout.payment_method_layout, null);
        }
        // In payment-center mode the header keeps the layout's own text and the second line is
        // hidden.
        if (isPaymentCenter) {
            TextView headerText = convertView.findViewById(R.id.header_text);
            headerText.setVisibility(View.VISIBLE);
            TextView secondHeader = convertView
                    .findViewById(R.id.second_header_text);
            secondHeader.setVisibility(View.GONE);
        } else if (groupPosition == 0) {
            TextView headerText = convertView.findViewById(R.id.header_text);
            headerText.setVisibility(View.VISIBLE);
            headerText.setText("Payment Method");
            TextView secondHeader = convertView
                    .findViewById(R.id.second_header_text);
            secondHeader.setVisibility(View.VISIBLE);
            secondHeader.setText("Select a payment method");
        } else if (groupPosition == 1) {
            TextView headerText = convertView.findViewById(R.id.header_text);
            headerText.setVisibility(View.VISIBLE);
            headerText.setText("Invoice(s) to pay");
            TextView secondHeader = convertView
                    .findViewById(R.id.second_header_text);
            secondHeader.setVisibility(View.VISIBLE);
            // With invoices totalling 150.5 and a fee of 2.5, the string "153.0" is passed to
            // AppUtils.formantString after "Total: ".
            secondHeader.setText("Total: " + AppUtils.formantString("" + (getTotal()+feeCouta)));
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Always false, so the list is never treated as empty even with no methods or invoices.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * The hosting context implements this interface to learn which method was selected or
     * deselected, and which one was long-pressed.
     */
    public interface SelectionMethodInterface {
        void onMethodSelected(ParentMethodPay paymentMethod, boolean selected);

        void onLongClickSelected(ParentMethodPay paymentMethod);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
