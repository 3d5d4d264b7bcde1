/*
 * Stand-in for Play Billing's BillingClient: the client's public face.
 */
package com.android.billingclient.api;

public abstract class BillingClient {
    public abstract boolean isReady();

    /** The purchases the store holds for this user of one type ("inapp" or "subs"). */
    public abstract Purchase.PurchasesResult queryPurchases(String type);
}
