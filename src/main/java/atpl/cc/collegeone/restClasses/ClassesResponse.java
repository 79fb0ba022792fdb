/*
 * Has success and message fields but no accessors, so no code outside can read them.
 */
package atpl.cc.collegeone.restClasses;

public class ClassesResponse {
    private Boolean success;
    private String message;
}
