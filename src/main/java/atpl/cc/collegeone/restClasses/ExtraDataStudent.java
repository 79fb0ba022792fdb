/*
 * One student as listed for selection: three integer ids, name, picture, grade, group and a title.
 * Serializable, so it can be passed in Bundles.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class ExtraDataStudent implements Serializable {
    /**
     * Integer wrappers, so a missing id stays null and unboxing it to int throws
     * NullPointerException.
     */
    private Integer student_id;
    private Integer user_id;
    private Integer id;
    private String name;
    private String picture;
    private String grade;
    private String group;
    private String titleForStudent;

    public Integer getStudent_id() {
        return student_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getGrade() {
        return grade;
    }

    public String getGroup() {
        return group;
    }

    public String getTitleForStudent() {
        return titleForStudent;
    }

    /**
     * Only the three ids and name have setters; picture, grade, group and titleForStudent can't be
     * changed from here.
     */
    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
