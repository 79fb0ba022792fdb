/*
 * Wraps an LMS answer: success flag, message and the list of LMSObject items.
 */
package atpl.cc.collegeone.model;

import atpl.cc.collegeone.restClasses.LMSObject;
import java.util.ArrayList;

public class LmsResponse {
    private Boolean success;
    private String message;
    /**
     * Null when the answer has no data.
     */
    private ArrayList<LMSObject> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LMSObject> getData() {
        return data;
    }
}
