/*
 * Holds one notification as received plus fields set on the device. Sorting uses compareTo on
 * real_date, while equals and hashCode look only at the received id, type, title, date and
 * description, so two copies differing in any other field count as equal.
 */
package atpl.cc.collegeone.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A school or teacher notification. real_date, erase, notification_type and isTitle are filled on
 * the device: the list sorts by real_date and inserts date header rows flagged with isTitle.
 */
public class CollegeNotification implements Serializable, Comparable<CollegeNotification> {
    private String id;
    private Integer type;
    private String title;
    private String date;
    private String description;
    private String subject;
    private String teacher;
    private Integer student_id;
    private Date real_date;
    private boolean erase;
    private int notification_type;
    private boolean isTitle;

    public String getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Two overloads share this name: this one changes the text, setTitle(boolean) sets the header
     * flag, and a call with true or false picks that one.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacher() {
        return teacher;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    /**
     * Returns description, the same value as getDescription.
     */
    public String getSubTitleForSchools() {
        return description;
    }

    public Date getReal_date() {
        return real_date;
    }

    public void setReal_date(Date real_date) {
        this.real_date = real_date;
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public int getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(int notification_type) {
        this.notification_type = notification_type;
    }

    /**
     * A null real_date sorts first: this null with other set gives -1, both null gives 0,
     * otherwise Date order decides.
     */
    @Override
    public int compareTo(CollegeNotification other) {
        if (real_date == null || other.real_date == null) {
            return real_date == null ? (other.real_date == null ? 0 : -1) : 1;
        }
        return real_date.compareTo(other.real_date);
    }

    /**
     * subject, teacher, student_id and the device fields take no part, so an equal pair may still
     * show different text.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CollegeNotification)) {
            return false;
        }
        CollegeNotification other = (CollegeNotification) o;
        return Objects.equals(id, other.id) && Objects.equals(type, other.type) && Objects.equals(title, other.title)
                && Objects.equals(date, other.date) && Objects.equals(description, other.description);
    }

    /**
     * Uses exactly the fields equals compares, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type, title, date, description);
    }
}
