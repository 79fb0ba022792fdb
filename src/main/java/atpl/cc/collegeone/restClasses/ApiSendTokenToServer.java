/*
 * Request body with the device token, set through its only setter.
 */
package atpl.cc.collegeone.restClasses;

public class ApiSendTokenToServer {
    private String device_token;

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
