/*
 * Fee terms: int fields credit_cards and bank_account, a type string and an amount string.
 */
package atpl.cc.collegeone.restClasses;

public class FeeCuota {
    private int credit_cards;
    private int bank_account;
    private String type;
    private String amount;

    public int getCredit_cards() {
        return credit_cards;
    }

    public int getBank_account() {
        return bank_account;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Values a type can be compared against, e.g. AMOUNT_TYPE.equals(getType()); they are not
     * final, so code may reassign them.
     */
    public static String AMOUNT_TYPE = "amount";
    public static String PERCENT_TYPE = "percent";
}
