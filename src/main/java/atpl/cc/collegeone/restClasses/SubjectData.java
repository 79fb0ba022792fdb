/*
 * Read-only holder of a single subject name string.
 */
package atpl.cc.collegeone.restClasses;

public class SubjectData {
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }
}
