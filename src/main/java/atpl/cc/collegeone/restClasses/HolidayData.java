/*
 * Holds a holiday title and its created string.
 */
package atpl.cc.collegeone.restClasses;

public class HolidayData {
    private String title;
    private String created;

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }
}
