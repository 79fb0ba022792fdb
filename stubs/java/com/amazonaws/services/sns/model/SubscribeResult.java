// Stand-in for AWS SNS: a topic subscription.
package com.amazonaws.services.sns.model;

public class SubscribeResult {
    private final String subscriptionArn;

    public SubscribeResult(String subscriptionArn) {
        this.subscriptionArn = subscriptionArn;
    }

    @Override
    public String toString() {
        return "{SubscriptionArn: " + subscriptionArn + "}";
    }
}
