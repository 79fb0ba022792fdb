/*
 * Wraps a virtual class list answer: an error string and the list of VirtualClassData.
 */
package atpl.cc.collegeone.model;

import java.util.List;

public class VirtualClassroomResponse {
    private String error;
    private List<VirtualClassData> data;

    public String getError() {
        return error;
    }

    public List<VirtualClassData> getData() {
        return data;
    }
}
