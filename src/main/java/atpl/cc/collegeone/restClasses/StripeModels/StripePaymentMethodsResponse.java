/*
 * Top-level Gson response whose "payment_methods" array maps to a list of PaymentMethodsData
 * entries. The list stays null when the key is absent.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StripePaymentMethodsResponse {

    @SerializedName("payment_methods")
    @Expose
    private ArrayList<PaymentMethodsData> payment_methods = null;

    public ArrayList<PaymentMethodsData> getPayment_methods() {
        return payment_methods;
    }

    public void setPayment_methods(ArrayList<PaymentMethodsData> payment_methods) {
        this.payment_methods = payment_methods;
    }
}
