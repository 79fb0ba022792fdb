/*
 * Wraps a notifications answer; setData lets code replace the list.
 */
package atpl.cc.collegeone.model;

import java.util.ArrayList;

public class NotificationsResponse {
    /**
     * A primitive, so it reads false when the answer omits it.
     */
    private boolean success;
    private ArrayList<CollegeNotification> data;

    public boolean getSuccess() {
        return success;
    }

    public ArrayList<CollegeNotification> getData() {
        return data;
    }

    public void setData(ArrayList<CollegeNotification> data) {
        this.data = data;
    }
}
