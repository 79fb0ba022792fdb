/*
 * Answer of a reset call: a success flag and an errors string.
 */
package atpl.cc.collegeone.model;

public class ResetResponse {
    private boolean success;
    private String errors;

    public boolean getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
