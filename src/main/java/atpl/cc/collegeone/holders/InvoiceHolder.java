package atpl.cc.collegeone.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;

/**
 * Caches the views of one invoice row, so binding does not repeat findViewById on every scroll.
 */
public class InvoiceHolder extends RecyclerView.ViewHolder {

    public TextView tvInvoiceNumber, tvChildren, tvDueDate, tvFeeAmount, tvPaidAmount, tvStatusInvoice;
    public ImageView pdf;
    public View root;

    /**
     * Each lookup assumes the row layout uses that id for that widget type. A wrong type throws
     * here, and a missing id leaves the field null.
     */
    public InvoiceHolder(@NonNull View itemView) {
        super(itemView);
        this.root = itemView;
        tvInvoiceNumber = root.findViewById(R.id.tvInvoiceNumber);
        tvChildren = root.findViewById(R.id.tvChildren);
        tvDueDate = root.findViewById(R.id.tvDueDate);
        tvFeeAmount = root.findViewById(R.id.tvFeeAmount);
        // The field is tvPaidAmount but the layout id is tvAmountPaid, so a rename must follow the
        // id.
        tvPaidAmount = root.findViewById(R.id.tvAmountPaid);
        tvStatusInvoice = root.findViewById(R.id.tvStatusInvoice);
        pdf = root.findViewById(R.id.pdf);
    }
}
