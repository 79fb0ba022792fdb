/*
 * Gson model wrapping a "data" JSON array as a list of StripePaymentMethodsSourcesObjectData. The
 * list is null until deserialization or setData supplies one.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StripePaymentMethodsSourcesData {

    @SerializedName("data")
    @Expose
    private ArrayList<StripePaymentMethodsSourcesObjectData> data = null;

    public ArrayList<StripePaymentMethodsSourcesObjectData> getData() {
        return data;
    }

    public void setData(ArrayList<StripePaymentMethodsSourcesObjectData> data) {
        this.data = data;
    }
}
