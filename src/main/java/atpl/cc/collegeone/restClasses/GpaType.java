/*
 * Holds a single Pivot, read through getPivot.
 */
package atpl.cc.collegeone.restClasses;

public class GpaType {
    private Pivot pivot;

    public Pivot getPivot() {
        return pivot;
    }
}
