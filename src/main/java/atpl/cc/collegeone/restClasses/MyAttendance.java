/*
 * Read-only attendance entry: the attendance value, its creation time and its subject id, all kept
 * as strings.
 */
package atpl.cc.collegeone.restClasses;

public class MyAttendance {
    private String attendance;
    private String created;
    private String subjectId;

    public String getAttendance() {
        return attendance;
    }

    public String getCreated() {
        return created;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
