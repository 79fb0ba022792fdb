/*
 * One diary entry: title, date and description, read-only.
 */
package atpl.cc.collegeone.restClasses;

public class DiaryData {
    private String title;
    /**
     * date is a string, not a parsed date.
     */
    private String date;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
