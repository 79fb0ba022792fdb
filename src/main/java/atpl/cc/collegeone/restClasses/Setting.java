/*
 * Holds the two-step verification flag from a settings payload, with ACTIVO and INACTIVO naming
 * its on and off values.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class Setting implements Serializable {

    public static final Integer ACTIVO = 1;
    public static final Integer INACTIVO = 0;

    /**
     * A boxed Integer, so null means the value was never set.
     */
    private Integer two_step_verification;

    public Integer getTwo_step_verification() {
        return two_step_verification;
    }

    public void setTwo_step_verification(Integer two_step_verification) {
        this.two_step_verification = two_step_verification;
    }
}
