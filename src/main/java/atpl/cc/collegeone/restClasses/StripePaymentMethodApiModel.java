/*
 * Carries a payment method and a payment request as one object: bank details (holder, bank,
 * routing and account number, account type), card details (brand, last four digits, name on card,
 * card ids) and the invoice being paid with its amount, token and type. Being Serializable, a
 * whole instance can pass through Java serialization. Fields are set and read through plain
 * accessors with no checks.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class StripePaymentMethodApiModel implements Serializable {

    /**
     * Int codes for the bank and card kinds of method, while the method and paymethod fields
     * themselves hold Strings.
     */
    public static final int BANK = 0;
    public static final int CARD = 1;

    private String method;
    private String account_holder;
    private String bank_name;
    private String brand;
    private String account_type;
    private String routing_number;
    private String account_number;
    private String last4;
    private String name_on_card;

    private String stripe_card_id;
    private String account_type_id;
    private String paymethod;
    /**
     * The amount is kept as text, for example "125.00"; amountAndFee is a separate double and
     * nothing here derives one from the other.
     */
    private String payment_amount;
    /**
     * Marked transient, so Java serialization and Gson with its default settings both skip these
     * two fields; after a round trip they read null and 0.0.
     */
    private transient Integer new_method;
    private transient double amountAndFee;
    /**
     * A boxed Integer, so null means no invoice is attached; unlike the transient fields above, it
     * is serialized.
     */
    private Integer invoice_id;
    private String stripe_token;
    private String invoice_type;
    private String card_id;
    private String payment_method_id;
    /**
     * A boxed Boolean with three states: null when never set, otherwise true or false.
     */
    private Boolean disclaimer;

    public Boolean getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(Boolean disclaimer) {
        this.disclaimer = disclaimer;
    }

    public Integer getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(Integer invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getStripe_token() {
        return stripe_token;
    }

    public void setStripe_token(String stripe_token) {
        this.stripe_token = stripe_token;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public Integer getNew_method() {
        return new_method;
    }

    public void setNew_method(Integer new_method) {
        this.new_method = new_method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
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

    public String getAccount_holder() {
        return account_holder;
    }

    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getName_on_card() {
        return name_on_card;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public String getStripe_card_id() {
        return stripe_card_id;
    }

    public void setStripe_card_id(String stripe_card_id) {
        this.stripe_card_id = stripe_card_id;
    }

    public String getAccount_type_id() {
        return account_type_id;
    }

    public void setAccount_type_id(String account_type_id) {
        this.account_type_id = account_type_id;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public double getAmountAndFee() {
        return amountAndFee;
    }

    public void setAmountAndFee(double amountAndFee) {
        this.amountAndFee = amountAndFee;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPayment_method_id() {
        return payment_method_id;
    }

    public void setPayment_method_id(String payment_method_id) {
        this.payment_method_id = payment_method_id;
    }
}
