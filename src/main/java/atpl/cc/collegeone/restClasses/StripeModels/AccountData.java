/*
 * Mutable bank account details: a bank name, a holder name, account and routing numbers, a holder
 * type and a validity flag. Every field has both a getter and a setter. Because valid is a
 * primitive boolean, a new instance counts as invalid until setValid(true) is called.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

public class AccountData {
    private String bankName;
    private String accountHolderName;
    private String accountNumber;
    private String routingNumber;
    private String accountHolderType;
    /**
     * Changes only through setValid; nothing in this class looks at the other fields to work it
     * out.
     */
    private boolean valid;

    public String getBankName() {
        return bankName;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getAccountHolderType() {
        return accountHolderType;
    }

    public boolean isValid() {
        return valid;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public void setAccountHolderType(String accountHolderType) {
        this.accountHolderType = accountHolderType;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
