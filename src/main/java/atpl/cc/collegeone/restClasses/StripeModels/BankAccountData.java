/*
 * Empty class that declares no fields and no methods.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

public class BankAccountData {
}
