package atpl.cc.collegeone.restClasses;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Attendance summary made of four AttendacePTA totals, for this week, this month, last month and
 * the semester, plus a calendar map. Any period missing from the data stays null, so callers must
 * check it before reading its counts.
 */
public class AttendanceResponse implements Serializable {

    AttendacePTA this_week;
    AttendacePTA this_month;
    AttendacePTA last_month;
    AttendacePTA this_semester;
    /**
     * Values are typed Object, so callers must cast each one. Gson fills such values with maps,
     * lists, strings, Doubles or Booleans.
     */
    HashMap<String, Object> calendar;


    public HashMap<String, Object> getCalendar() {
        return calendar;
    }

    public void setCalendar(HashMap<String, Object> calendar) {
        this.calendar = calendar;
    }

    public AttendacePTA getThis_week() {
        return this_week;
    }

    public void setThis_week(AttendacePTA this_week) {
        this.this_week = this_week;
    }

    public AttendacePTA getThis_month() {
        return this_month;
    }

    public void setThis_month(AttendacePTA this_month) {
        this.this_month = this_month;
    }

    public AttendacePTA getLast_month() {
        return last_month;
    }

    public void setLast_month(AttendacePTA last_month) {
        this.last_month = last_month;
    }

    public AttendacePTA getThis_semester() {
        return this_semester;
    }

    public void setThis_semester(AttendacePTA this_semester) {
        this.this_semester = this_semester;
    }


}
