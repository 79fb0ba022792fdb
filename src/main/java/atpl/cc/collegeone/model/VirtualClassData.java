/*
 * Holds one virtual class's meeting id, subject, title, date and an int array of colours.
 */
package atpl.cc.collegeone.model;

public class VirtualClassData {
    private String meeting_id;
    private String subject;
    private String title;
    private String date;
    /**
     * The only field with a setter, so code can replace the colours after the object is built.
     */
    private int[] colors;

    public String getMeeting_id() {
        return meeting_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
