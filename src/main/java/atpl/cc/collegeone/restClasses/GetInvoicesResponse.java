package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Invoice reply with three lists, regular, recurring and data, plus a numeric user field.
 */
public class GetInvoicesResponse {
    /**
     * regular and recurring have no annotations, so they bind to JSON keys of the same names and
     * stay null when those keys are absent.
     */
    private ArrayList<InvoiceDataNewModel> regular;

    private ArrayList<InvoiceDataNewModel> recurring;
    @SerializedName("data")
    @Expose
    private ArrayList<InvoiceDataNewModel> data;

    /**
     * A primitive long, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("user")
    @Expose
    private long user;


    public ArrayList<InvoiceDataNewModel> getData() {
        return data;
    }

    public void setData(ArrayList<InvoiceDataNewModel> data) {
        this.data = data;
    }

    public long getUser() {
        return user;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public ArrayList<InvoiceDataNewModel> getRegular() {
        return regular;
    }

    public void setRegular(ArrayList<InvoiceDataNewModel> regular) {
        this.regular = regular;
    }

    public ArrayList<InvoiceDataNewModel> getRecurring() {
        return recurring;
    }

    public void setRecurring(ArrayList<InvoiceDataNewModel> recurring) {
        this.recurring = recurring;
    }
}
