/*
 * Serializable request that holds only a school_id string, null until set.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class ApiGetSettings implements Serializable {

    private String school_id;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
