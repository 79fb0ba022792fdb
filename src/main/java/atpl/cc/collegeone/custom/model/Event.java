package atpl.cc.collegeone.custom.model;

/**
 * A calendar entry: its day as epoch milliseconds, a title and a colour resource.
 */
public class Event {
    private final long time;
    private final String title;
    private final int color;

    public Event(long time, String title, int color) {
        this.time = time;
        this.title = title;
        this.color = color;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
