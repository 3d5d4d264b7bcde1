/*
 * Stand-in for Play Billing's plain buy-intent request.
 */
package com.android.billingclient.api;

public class PlainBuyIntentRequest extends BuyIntentRequest {
    public PlainBuyIntentRequest(BillingClientImpl client, String sku, String type) {
        super(client, 3, sku, type, null);
    }
}
