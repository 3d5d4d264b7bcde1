/*
 * Stand-in for Play Billing's subscription-update buy-intent request.
 */
package com.android.billingclient.api;

public class SubscriptionUpdateBuyIntentRequest extends BuyIntentRequest {
    public SubscriptionUpdateBuyIntentRequest(BillingClientImpl client, BillingFlowParams params, String sku) {
        super(client, 5, sku, params.skuDetails.parsedJson.optString("type"), null);
    }
}
