// Stand-in for AWS SNS: keeps the endpoints and subscriptions it is asked for in this process; nothing
// leaves this machine.
package com.amazonaws.services.sns;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.SubscribeResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmazonSNSClient {
    /** Device token of each endpoint made, by endpoint ARN. */
    public static final Map<String, String> ENDPOINTS = new ConcurrentHashMap<>();
    /** Topic of each subscribed endpoint, by endpoint ARN. */
    public static final Map<String, String> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    private Region region;

    public AmazonSNSClient(CognitoCachingCredentialsProvider credentials) {
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public CreatePlatformEndpointResult createPlatformEndpoint(CreatePlatformEndpointRequest request) {
        String arn = request.getPlatformApplicationArn() + "/endpoint/" + request.getToken();
        ENDPOINTS.put(arn, request.getToken());
        return new CreatePlatformEndpointResult(arn);
    }

    public SubscribeResult subscribe(String topicArn, String protocol, String endpoint) {
        SUBSCRIPTIONS.put(endpoint, topicArn);
        return new SubscribeResult(topicArn + ":" + endpoint);
    }
}
