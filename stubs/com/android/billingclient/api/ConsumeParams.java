/*
 * Stand-in for Play Billing's ConsumeParams: purchaseToken, developerPayload.
 */
package com.android.billingclient.api;

public class ConsumeParams {
    public String purchaseToken;
    public String developerPayload;

    /**
     * The argument is ignored. The library builds ConsumeParams through newBuilder().
     */
    public ConsumeParams(Object unused) {
    }
}
