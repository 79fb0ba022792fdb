/*
 * Wraps the "dataStudent" JSON array as a list of ExtraDataStudent entries.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentResponse {

    /**
     * Starts null and stays null when the key is missing, so callers must check for null before
     * iterating.
     */
    @SerializedName("dataStudent")
    @Expose
    private ArrayList<ExtraDataStudent> dataStudent = null;

    public ArrayList<ExtraDataStudent> getDataStudent() {
        return dataStudent;
    }

    public void setDataStudent(ArrayList<ExtraDataStudent> dataStudent) {
        this.dataStudent = dataStudent;
    }
}
