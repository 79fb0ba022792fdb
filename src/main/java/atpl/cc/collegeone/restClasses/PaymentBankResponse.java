package atpl.cc.collegeone.restClasses;

/**
 * The answer to a bank transfer payment; it carries the same fields as a card payment's.
 */
public class PaymentBankResponse extends PaymentResponse {
}
