/*
 * Holds a row linking a school_id to a formula_id with an active flag, all primitive ints. Unset
 * fields read 0, so a missing active value looks the same as an explicit 0.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class Pivot implements Serializable {

    private int school_id;
    private int formula_id;
    private int active;

    public Pivot() {

    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getFormula_id() {
        return formula_id;
    }

    public void setFormula_id(int formula_id) {
        this.formula_id = formula_id;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
