// Stand-in for AWS SNS: the request that registers a device token.
package com.amazonaws.services.sns.model;

public class CreatePlatformEndpointRequest {
    /**
     * In this stub the custom user data is stored but never read back, while the AWS SDK request
     * also offers getCustomUserData.
     */
    private String customUserData;
    private String token;
    private String platformApplicationArn;

    public void setCustomUserData(String customUserData) {
        this.customUserData = customUserData;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setPlatformApplicationArn(String platformApplicationArn) {
        this.platformApplicationArn = platformApplicationArn;
    }

    public String getPlatformApplicationArn() {
        return platformApplicationArn;
    }
}
