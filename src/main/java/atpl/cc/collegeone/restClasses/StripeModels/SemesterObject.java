/*
 * Serializable semester record with an id, a title, a school year id and an int active value;
 * toString returns only the title, or null if the title is unset.
 */
package atpl.cc.collegeone.restClasses.StripeModels;

import java.io.Serializable;

public class SemesterObject implements Serializable {
    private Integer id;
    private String title;
    private Integer school_year_id;
    /**
     * A primitive int, so it reads 0 when unset, unlike the nullable Integer ids.
     */
    private int active;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSchool_year_id() {
        return school_year_id;
    }

    public int getActive() {
        return active;
    }

    @Override
    public String toString() {
        return title;
    }
}
