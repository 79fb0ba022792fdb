/*
 * Names the payment method to delete by its id. The boxed Integer stays null if it is never set.
 */
package atpl.cc.collegeone.restClasses;

public class DeleteRequest {

    private Integer user_payment_method_id;

    public Integer getUser_payment_method_id() {
        return user_payment_method_id;
    }

    public void setUser_payment_method_id(Integer user_payment_method_id) {
        this.user_payment_method_id = user_payment_method_id;
    }
}
