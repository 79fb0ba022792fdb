/*
 * Shows invoices in the custom_parent_invoice layout with status, due date, number, amount and
 * child name. A tap on the PDF control is reported to the ActionInterface as a SELECTED event with
 * that invoice. The PDF control is offered only when the invoice has a PDF URL.
 */
package atpl.cc.collegeone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.holders.InvoiceHolder;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class InvocesAdapter extends RecyclerView.Adapter {

    /**
     * Package-private and held by reference; the item count follows its size.
     */
    ArrayList<InvoiceDataNewModel> invoices;
    private ActionInterface actionInterface;

    public InvocesAdapter(ActionInterface actionInterface, ArrayList<InvoiceDataNewModel> invoices) {
        this.actionInterface = actionInterface;
        this.invoices = invoices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View invoiceView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_parent_invoice, parent, false);

        // Return a new holder instance
        return new InvoiceHolder(invoiceView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Get the invoice at position
        InvoiceDataNewModel data = invoices.get(position);

        if (data != null) {
            InvoiceHolder invoiceHolder = (InvoiceHolder) holder;

            invoiceHolder.tvStatusInvoice.setText(data.getStatus());
            invoiceHolder.tvDueDate.setText(data.getFullDate());
            invoiceHolder.tvInvoiceNumber.setText(data.formatInvoiceNumer());
            // Fee text and paid text both come from getAmount. The paid view is then removed with
            // GONE, so it takes no space.
            invoiceHolder.tvFeeAmount.setText(AppUtils.formantString(data.getAmount()));
            invoiceHolder.tvPaidAmount.setText(AppUtils.formantString(data.getAmount()));
            invoiceHolder.tvPaidAmount.setVisibility(View.GONE);
            invoiceHolder.tvChildren.setText(data.getFull_name());
            // Both branches set a listener, so a recycled holder never keeps the previous
            // invoice's PDF action. INVISIBLE hides the control but keeps its space in the row.
            if(data.getUrl_pdf() != null) {

                invoiceHolder.pdf.setOnClickListener(v -> {
                    if (actionInterface != null) {
                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, data);
                    }
                });
                invoiceHolder.pdf.setVisibility(View.VISIBLE);
            } else {
                invoiceHolder.pdf.setOnClickListener(v -> {});
                invoiceHolder.pdf.setVisibility(View.INVISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }
}
