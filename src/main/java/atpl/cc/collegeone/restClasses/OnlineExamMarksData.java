/*
 * Read-only result of an online exam: the time spent, the semester and the marks, each kept as a
 * string.
 */
package atpl.cc.collegeone.restClasses;

public class OnlineExamMarksData {
    private String timeSpent;
    private String semester;
    private String marks;

    public String getTimeSpent() {
        return timeSpent;
    }

    public String getSemester() {
        return semester;
    }

    public String getMarks() {
        return marks;
    }
}
