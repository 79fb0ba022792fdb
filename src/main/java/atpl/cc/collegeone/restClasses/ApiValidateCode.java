/*
 * Request body pairing the entered code with the user id, both set through setters.
 */
package atpl.cc.collegeone.restClasses;

public class ApiValidateCode {
    private String code;
    private String user_id;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
