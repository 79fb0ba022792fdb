/*
 * Holds a subject's id and title, read-only.
 */
package atpl.cc.collegeone.model;

public class CollegeSubjet {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
