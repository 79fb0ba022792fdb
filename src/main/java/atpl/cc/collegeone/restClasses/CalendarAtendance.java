/*
 * One attendance calendar entry: title, date, description, colour, text colour and class name, all
 * strings with getters and setters.
 */
package atpl.cc.collegeone.restClasses;

public class CalendarAtendance {
    private String title;
    private String date;
    private String description;
    /**
     * color and textColor are strings, so any parsing into a colour value happens in the code that
     * reads them.
     */
    private String color;
    private String textColor;
    private String className;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getClassName() {
        return className;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * date is a plain string; no format is enforced here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
