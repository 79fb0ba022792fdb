/*
 * Groups a payment result in one object: the SDK User, an Upm, a ParentMethodPay held as
 * bankAccount, and a message, each with plain accessors. Because it is Serializable, Java
 * serialization succeeds only if each non-null field object is itself Serializable.
 */
package atpl.cc.collegeone.restClasses;

import CollegeOneSDK.Auth.User;

import java.io.Serializable;

public class PaymentResponseWrapper implements Serializable{

    private User user;
    private Upm upm;
    private ParentMethodPay bankAccount;
    private String msg;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Upm getUpm() {
        return upm;
    }

    public void setUpm(Upm upm) {
        this.upm = upm;
    }

    public ParentMethodPay getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(ParentMethodPay bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
