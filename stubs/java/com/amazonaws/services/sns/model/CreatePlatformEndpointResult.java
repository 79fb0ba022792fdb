// Stand-in for AWS SNS: the endpoint made for a device token.
package com.amazonaws.services.sns.model;

public class CreatePlatformEndpointResult {
    private final String endpointArn;

    public CreatePlatformEndpointResult(String endpointArn) {
        this.endpointArn = endpointArn;
    }

    public String getEndpointArn() {
        return endpointArn;
    }

    @Override
    public String toString() {
        return "{EndpointArn: " + endpointArn + "}";
    }
}
