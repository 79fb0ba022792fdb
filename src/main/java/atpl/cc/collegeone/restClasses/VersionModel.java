/*
 * Read-only pair of an integer app version and a message string.
 */
package atpl.cc.collegeone.restClasses;

public class VersionModel {
    private int appVersion;
    private String message;

    public int getAppVersion() {
        return appVersion;
    }

    public String getMessage() {
        return message;
    }
}
