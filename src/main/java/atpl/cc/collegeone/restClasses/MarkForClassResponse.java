/*
 * Wraps the "data" array of a mark response as a list of MarkForClass entries.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MarkForClassResponse implements Serializable {

    /**
     * Starts as an empty list, so getData gives an empty list rather than null unless null is set
     * or sent.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<MarkForClass> data = new ArrayList<>();

    public ArrayList<MarkForClass> getData() {
        return data;
    }

    public void setData(ArrayList<MarkForClass> data) {
        this.data = data;
    }
}
