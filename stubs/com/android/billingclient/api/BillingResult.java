/*
 * Stand-in for Play Billing's BillingResult: a response code
 * (0 OK, 1 user cancelled, ...) and a debug message.
 */
package com.android.billingclient.api;

public class BillingResult {
    public int responseCode;
    public String debugMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

    static BillingResult of(int code) {
        Builder builder = new Builder();
        builder.responseCode = code;
        return builder.build();
    }

    public static class Builder {
        public int responseCode;
        public String debugMessage = "";

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
