/*
 * Serializable school year made of an id, a title and its list of SemesterObject entries.
 * SemesterObject is Serializable too, so serializing a year also serializes its semesters.
 * toString returns the title, or null when the title is unset.
 */
package atpl.cc.collegeone.restClasses;

import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import java.io.Serializable;
import java.util.ArrayList;

public class YearModel implements Serializable {
    private Integer id;
    private String title;
    private ArrayList<SemesterObject> semesters;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<SemesterObject> getSemesters() {
        return semesters;
    }

    @Override
    public String toString() {
        return title;
    }
}
