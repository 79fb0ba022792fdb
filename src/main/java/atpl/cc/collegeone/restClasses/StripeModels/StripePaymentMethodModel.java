/*
 * Gson model carrying one string under the JSON key "stripe_token", exposed through a plain getter
 * and setter.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

import com.google.gson.annotations.SerializedName;

public class StripePaymentMethodModel {

    @SerializedName("stripe_token")
    private String stripe_token;

    public String getStripe_token() {
        return stripe_token;
    }

    public void setStripe_token(String stripe_token) {
        this.stripe_token = stripe_token;
    }
}
