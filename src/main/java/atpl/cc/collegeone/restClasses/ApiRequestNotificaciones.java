/*
 * Serializable request holding three string ids: student group, school and school year. Each stays
 * null until set, and nothing checks that they are present or consistent. Under reflective mapping
 * the snake_case field names become the keys.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class ApiRequestNotificaciones implements Serializable {

    private String student_group_id;
    private String school_id;
    private String school_year_id;

    public String getSchool_year_id() {
        return school_year_id;
    }

    public void setSchool_year_id(String school_year_id) {
        this.school_year_id = school_year_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getStudent_group_id() {
        return student_group_id;
    }

    public void setStudent_group_id(String student_group_id) {
        this.student_group_id = student_group_id;
    }

}
