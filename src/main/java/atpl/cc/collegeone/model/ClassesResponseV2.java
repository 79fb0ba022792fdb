/*
 * Wraps a classes answer: a success flag, a message and an array of subjects, all nullable, with
 * getters and setters.
 */
package atpl.cc.collegeone.model;

public class ClassesResponseV2 {
    private Boolean success;
    private String message;
    /**
     * Stays null if the answer has no data.
     */
    private CollegeSubjet[] data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public CollegeSubjet[] getData() {
        return data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(CollegeSubjet[] data) {
        this.data = data;
    }
}
