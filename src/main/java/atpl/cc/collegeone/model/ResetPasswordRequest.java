/*
 * Request body holding only the email for password recovery.
 */
package atpl.cc.collegeone.model;

public class ResetPasswordRequest {
    private String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
