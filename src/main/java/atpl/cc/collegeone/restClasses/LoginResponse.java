/*
 * Result of a sign-in: a token, a role, a debtor flag, a list of active payment method strings and
 * the User. Only the token has a setter, so everything else is read as supplied. is_debtor is a
 * primitive and reads false whenever it was never set.
 */
package atpl.cc.collegeone.restClasses;

import CollegeOneSDK.Auth.User;
import java.util.List;

public class LoginResponse {
    private String token;
    private String role;
    private boolean is_debtor;
    private List<String> active_payments_methods;
    private User user;

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }

    public boolean isIs_debtor() {
        return is_debtor;
    }

    public List<String> getActive_payments_methods() {
        return active_payments_methods;
    }

    public User getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
