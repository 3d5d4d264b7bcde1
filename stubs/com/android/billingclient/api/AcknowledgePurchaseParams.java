/*
 * Stand-in for Play Billing's AcknowledgePurchaseParams: a (developer payload), b (the purchase
 * token).
 */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;
    public String b;

    public AcknowledgePurchaseParams(Object unused) {
    }
}
