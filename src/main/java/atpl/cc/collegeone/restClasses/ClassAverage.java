/*
 * Serializable holder for a class's final average, kept as a string.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class ClassAverage implements Serializable {
    private String avg_final;

    public String getAvg_final() {
        return avg_final;
    }
}
