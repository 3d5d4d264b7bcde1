/*
 * Stand-in for Play Billing's AcknowledgePurchaseParams: developerPayload, purchaseToken.
 */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String developerPayload;
    public String purchaseToken;

    public AcknowledgePurchaseParams(Object unused) {
    }
}
