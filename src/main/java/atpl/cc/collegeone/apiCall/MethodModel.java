/*
 * Serializable model of a payment method that Gson maps to and from JSON by the snake_case names
 * in its SerializedName annotations. Fields cover a card, as a Stripe token plus the name on it,
 * and a bank account, with bank, holder, account type, routing and account numbers, along with the
 * school id and p_type. Every field is a nullable String with a plain getter and setter, and
 * nothing checks which of them are set.
 */
package atpl.cc.collegeone.apiCall;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MethodModel implements Serializable {

    /**
     * Each annotation repeats the field name, so renaming a field keeps the same JSON key as long
     * as the annotation stays.
     */
    @SerializedName("p_type")
    private String p_type;

    @SerializedName("stripe_token")
    private String stripe_token;

    @SerializedName("name_on_card")
    private String name_on_card;

    /**
     * Kept as a String even though it is an id, so Gson writes it into JSON as a quoted value.
     */
    @SerializedName("school_id")
    private String school_id;

    @SerializedName("bank_name")
    private String bank_name;

    @SerializedName("account_holder")
    private String account_holder;

    @SerializedName("account_type_id")
    private String account_type_id;

    @SerializedName("routing_number")
    private String routing_number;

    @SerializedName("account_number")
    private String account_number;



    public String getStripe_token() {
        return stripe_token;
    }

    public void setStripe_token(String stripe_token) {
        this.stripe_token = stripe_token;
    }

    public String getName_on_card() {
        return name_on_card;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount_holder() {
        return account_holder;
    }

    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public String getAccount_type_id() {
        return account_type_id;
    }

    public void setAccount_type_id(String account_type_id) {
        this.account_type_id = account_type_id;
    }

    public String getRouting_number() {
        return routing_number;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }
}
