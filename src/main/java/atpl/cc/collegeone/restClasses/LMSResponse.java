/*
 * Serializable wrapper around a list of LMSObject entries held in data, which is null until set or
 * deserialized.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;
import java.util.ArrayList;

public class LMSResponse implements Serializable {

    private ArrayList<LMSObject> data;

    public ArrayList<LMSObject> getData() {
        return data;
    }

    public void setData(ArrayList<LMSObject> data) {
        this.data = data;
    }
}
