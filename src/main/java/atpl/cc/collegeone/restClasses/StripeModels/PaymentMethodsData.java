/*
 * Gson model for one payment-methods entry, with bank accounts read from "bank_accounts" and a
 * card container from "stripe_cards". Both fields start as null and stay null when the JSON lacks
 * that key, so callers must check each before use.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentMethodsData {

    @SerializedName("bank_accounts")
    @Expose
    private ArrayList<BankAccountData> bank_accounts = null;

    @SerializedName("stripe_cards")
    @Expose
    private StripePaymentMethodsData stripe_cards = null;

    public ArrayList<BankAccountData> getBank_accounts() {
        return bank_accounts;
    }

    public void setBank_accounts(ArrayList<BankAccountData> bank_accounts) {
        this.bank_accounts = bank_accounts;
    }

    public StripePaymentMethodsData getStripe_cards() {
        return stripe_cards;
    }

    public void setStripe_cards(StripePaymentMethodsData stripe_cards) {
        this.stripe_cards = stripe_cards;
    }
}
