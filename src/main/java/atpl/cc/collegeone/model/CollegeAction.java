/*
 * Pairs a title with an int icon value, both fixed by the constructor.
 */
package atpl.cc.collegeone.model;

public class CollegeAction {
    private String title;
    private int icon;

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public CollegeAction(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
