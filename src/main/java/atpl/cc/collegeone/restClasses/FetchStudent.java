/*
 * Pairs a teacher name with a subject name, read-only.
 */
package atpl.cc.collegeone.restClasses;

public class FetchStudent {
    private String teacher_name;
    private String subject_name;

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
