/*
 * Mutable holder of an email and a password as plain strings, each with its own getter and setter.
 */
package atpl.cc.collegeone.restClasses;

public class LoginModel {
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
