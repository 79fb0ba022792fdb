/*
 * Carries one mark entry for a class: the assignment, date, value, teacher and mark type, filled
 * through plain setters and returned unchanged by getters. Implementing Serializable lets an
 * instance travel whole through Java serialization, since every field is a String or an int.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class MarkForClass implements Serializable {

    private String assignment;
    private String date;
    private String mark_value;
    private String teacher;
    /**
     * A primitive int, so it reads 0 until set, and none of the named codes below is 0.
     */
    private int mark_type_id;
    private String mark_type;
    private String exam_value;

    /**
     * Named mark-type codes in the same int form as mark_type_id, running from 2 to 6.
     */
    public static final int MAR_TYPE_PERCENTEGE = 2;
    public static final int MAR_TYPE_PASS_FAIL = 3;
    public static final int MAR_TYPE_NO_TYPE = 4;
    public static final int MAR_TYPE_POINTS = 5;
    public static final int MAR_TYPE_GRADE_BY_SKILSS = 6;

    public MarkForClass() {

    }

    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMark_value() {
        return mark_value;
    }

    public void setMark_value(String mark_value) {
        this.mark_value = mark_value;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getMark_type_id() {
        return mark_type_id;
    }

    public void setMark_type_id(int mark_type_id) {
        this.mark_type_id = mark_type_id;
    }

    public String getMark_type() {
        return mark_type;
    }

    public void setMark_type(String mark_type) {
        this.mark_type = mark_type;
    }

    public String getExam_value() {
        return exam_value;
    }

    public void setExam_value(String exam_value) {
        this.exam_value = exam_value;
    }
}
