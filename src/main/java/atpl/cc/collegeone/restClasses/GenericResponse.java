/*
 * Answer holding one Boolean ok flag, null when absent.
 */
package atpl.cc.collegeone.restClasses;

public class GenericResponse {
    private Boolean ok;

    public Boolean getOk() {
        return ok;
    }
}
