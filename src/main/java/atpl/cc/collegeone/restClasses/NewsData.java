/*
 * Read-only news item made of a title, a creation time and a description, all strings, with no
 * setters.
 */
package atpl.cc.collegeone.restClasses;

public class NewsData {
    private String title;
    private String created;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }
}
