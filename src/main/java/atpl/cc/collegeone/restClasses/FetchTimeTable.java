/*
 * One timetable slot: subject, teacher, start and end of its duration and a created value, all
 * strings.
 */
package atpl.cc.collegeone.restClasses;

public class FetchTimeTable {
    private String subjectName;
    private String teacherName;
    /**
     * durationFrom and durationTo are strings, so ordering slots needs parsing first.
     */
    private String durationFrom;
    private String durationTo;
    private String created;

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getDurationFrom() {
        return durationFrom;
    }

    public String getDurationTo() {
        return durationTo;
    }

    public String getCreated() {
        return created;
    }
}
