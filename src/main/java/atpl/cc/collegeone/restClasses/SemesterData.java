/*
 * Maps one semester record read by Gson, linking a semester id to a class id with its number and
 * creation stamp, all Strings behind plain accessors.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SemesterData {

    @SerializedName("semester_id")
    @Expose
    private String semesterId;
    @SerializedName("class_id")
    @Expose
    private String classId;
    /**
     * Held as a String, so as text "10" sorts before "2"; parse it before ordering numerically.
     */
    @SerializedName("semester_number")
    @Expose
    private String semesterNumber;
    @SerializedName("created")
    @Expose
    private String created;

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSemesterNumber() {
        return semesterNumber;
    }

    public void setSemesterNumber(String semesterNumber) {
        this.semesterNumber = semesterNumber;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
