/*
 * Reply whose data key holds ParentPaymentInvoiceData entries. The list is null when the key is
 * absent and is returned as it is, not copied.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPaymentResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<ParentPaymentInvoiceData> data;

    public ArrayList<ParentPaymentInvoiceData> getData() {
        return data;
    }

    public void setData(ArrayList<ParentPaymentInvoiceData> data) {
        this.data = data;
    }

}
