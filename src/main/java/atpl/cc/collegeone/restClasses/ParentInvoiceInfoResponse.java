/*
 * Wraps the "invoice" object of a JSON response as one InvoiceInfoData, which stays null when the
 * key is absent.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentInvoiceInfoResponse {

    @SerializedName("invoice")
    @Expose
    private InvoiceInfoData invoice;

    public InvoiceInfoData getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceInfoData invoice) {
        this.invoice = invoice;
    }
}
