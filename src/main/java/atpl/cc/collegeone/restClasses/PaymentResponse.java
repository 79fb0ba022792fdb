/*
 * Serializable answer to a payment: an amount, an invoice, a transaction id, and an error code
 * with its message, all kept as read-only strings. PaymentBankResponse extends it without adding
 * any fields.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class PaymentResponse implements Serializable {
    private String amount;
    private String invoice;
    private String transaction_id;
    private String error;
    private String error_message;

    public String getAmount() {
        return amount;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getError() {
        return error;
    }

    public String getError_message() {
        return error_message;
    }
}
