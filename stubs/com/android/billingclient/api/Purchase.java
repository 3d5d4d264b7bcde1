/*
 * Stand-in for Play Billing's Purchase: the purchase JSON as the store
 * signed it and its signature.
 */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c_4;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c_4 = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c_4.optString("token", c_4.optString("purchaseToken"));
    }

    /** The product id. */
    public String b() {
        return c_4.optString("productId");
    }

    /** Whether the purchase was acknowledged. */
    public boolean c() {
        return c_4.optBoolean("acknowledged", true);
    }

    /** A purchases query's answer: the purchases and the result. */
    public static class a_2 {
        public final List<Purchase> a;
        public final BillingResult b;

        public a_2(BillingResult result, List<Purchase> purchases) {
            a = purchases;
            b = result;
        }
    }
}
