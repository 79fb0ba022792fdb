/*
 * Read-only holder of a fee type, a creation time and an amount, all kept as strings, with no
 * setters declared.
 */
package atpl.cc.collegeone.restClasses;

public class InvoiceandPaymentData {
    private String feeType;
    private String created;
    private String amount;

    public String getFeeType() {
        return feeType;
    }

    public String getCreated() {
        return created;
    }

    public String getAmount() {
        return amount;
    }
}
