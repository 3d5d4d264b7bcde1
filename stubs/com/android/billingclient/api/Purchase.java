/*
 * Stand-in for Play Billing's Purchase: the purchase JSON as the store
 * signed it and its signature.
 */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject parsedJson;

    public Purchase(String json, String signature) throws JSONException {
        originalJson = json;
        this.signature = signature;
        parsedJson = new JSONObject(json);
    }

    /** The purchase token. */
    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    /** The product id. */
    public String getSku() {
        return parsedJson.optString("productId");
    }

    /** Whether the purchase was acknowledged. */
    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    /** A purchases query's answer: the purchases and the result. */
    public static class PurchasesResult {
        public final List<Purchase> purchasesList;
        public final BillingResult billingResult;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            purchasesList = purchases;
            billingResult = result;
        }
    }
}
