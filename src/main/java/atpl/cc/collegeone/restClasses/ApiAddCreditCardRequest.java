/*
 * Holds the fields for adding a payment method: bank-account details, card details, an m_data
 * descriptor and value pair, and a p_type. Every field is a String that starts null and has a
 * plain getter and setter. No field carries a key annotation, so a reflective JSON mapper uses the
 * field names as they stand as keys. Renaming a field therefore changes the key that is sent.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class ApiAddCreditCardRequest implements Serializable {

    private String school_id;
    private String bank_name;
    private String account_holder;

    private String account_type_id;
    private String routing_number;
    private String account_number;

    public String getM_data_descriptor() {
        return m_data_descriptor;
    }

    public void setM_data_descriptor(String m_data_descriptor) {
        this.m_data_descriptor = m_data_descriptor;
    }

    public String getM_data_value() {
        return m_data_value;
    }

    public void setM_data_value(String m_data_value) {
        this.m_data_value = m_data_value;
    }

    /**
     * These fields sit after their accessors. Declaration order has no effect on behaviour or on
     * serialized output.
     */
    private String m_data_value;
    private String m_data_descriptor;

    public String getName_on_card() {
        return name_on_card;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    private String name_on_card;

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

    /**
     * Nothing here limits p_type to a fixed set of values; any String passes through.
     */
    private String p_type;
    /**
     * The only camelCase field. Under reflective mapping it is sent as cardNumber, while the other
     * fields go out in snake_case.
     */
    private String cardNumber;
    private String card_brand;



    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCard_brand() {
        return card_brand;
    }

    public void setCard_brand(String card_brand) {
        this.card_brand = card_brand;
    }

}
