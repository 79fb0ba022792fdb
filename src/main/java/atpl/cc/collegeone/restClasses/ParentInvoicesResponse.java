/*
 * Wraps the "invoices" JSON array as a list of ParentInvoicesData entries.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ParentInvoicesResponse {

    /**
     * Starts null and stays null if the key is absent; the accessors are named Response but read
     * and write this field.
     */
    @SerializedName("invoices")
    @Expose
    private ArrayList<ParentInvoicesData> invoices = null;

    public ArrayList<ParentInvoicesData> getResponse() {
        return invoices;
    }

    public void setResponse(ArrayList<ParentInvoicesData> response) {
        this.invoices = response;
    }
}
