/*
 * Read-only event record holding a description and a date, both kept as plain strings.
 */
package atpl.cc.collegeone.restClasses;

public class SchoolEventData {
    private String description;
    private String date;

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
