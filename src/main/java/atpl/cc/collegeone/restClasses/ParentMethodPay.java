/*
 * One stored payment method: a numeric id, a type and a description, card fields (last four
 * digits, brand, card id), and bank fields (account type, routing and account numbers, holder and
 * bank name), plus a FeeCuota and a selection flag. Only the selection flag can be changed here;
 * every other field is read-only.
 */
package atpl.cc.collegeone.restClasses;

public class ParentMethodPay {
    /**
     * SharedPref stores this id as text to mark the default method, so an id of 42 is saved as
     * "42" and later compared as a string.
     */
    private int id;
    private String type;
    private String descripcion;
    private String card_last_four;
    private String card_brand;
    private String account_type;
    private String routing_number;
    private String account_number;
    private String holder_name;
    private String bank_name;
    private String stripe_card_id;
    private FeeCuota isCheckout;
    /**
     * A primitive that starts false; it is the only field here with a setter.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getCard_last_four() {
        return card_last_four;
    }

    public String getCard_brand() {
        return card_brand;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getRouting_number() {
        return routing_number;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getStripe_card_id() {
        return stripe_card_id;
    }

    public FeeCuota getIsCheckout() {
        return isCheckout;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
