/*
 * Stand-in for Play Billing's SkuDetails: a catalogue entry's JSON
 * (productId, type, price, price_amount_micros, price_currency_code, title, description).
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        parsedJson = new JSONObject(json);
    }
}
