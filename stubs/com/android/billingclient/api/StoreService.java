/*
 * Stand-in for the store app's in-app billing service, the binder that Play Billing binds with the
 * action com.android.vending.billing.InAppBillingService.BIND. It holds a catalogue and the user's
 * purchases, both empty until a test or a start line gives them. Nobody pays here: every purchase
 * flow is answered "user cancelled", and only a test's own addPurchase makes a purchase.
 */
package com.android.billingclient.api;

import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreService extends Binder {
    private final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private final Map<String, Purchase> owned = new LinkedHashMap<>();

    /** Adds a catalogue entry: JSON with productId, type, price, price_amount_micros, ... */
    public synchronized void addProduct(String json) throws JSONException {
        SkuDetails details = new SkuDetails(json);
        catalogue.put(details.parsedJson.optString("productId"), details);
    }

    /** Tests only: the user owns a purchase (JSON with orderId, productId, purchaseToken, ...). */
    public synchronized void addPurchase(String json, String signature) throws JSONException {
        Purchase purchase = new Purchase(json, signature);
        owned.put(purchase.getPurchaseToken(), purchase);
    }

    public synchronized List<SkuDetails> details(String type, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && type.equals(details.parsedJson.optString("type"))) {
                found.add(details);
            }
        }
        return found;
    }

    /** The owned purchases of the type; a product missing from the catalogue counts as inapp. */
    public synchronized List<Purchase> purchases(String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            SkuDetails details = catalogue.get(purchase.getSku());
            if (type.equals(details == null ? "inapp" : details.parsedJson.optString("type"))) {
                found.add(purchase);
            }
        }
        return found;
    }

    /** 4 (unavailable) for a product not in the catalogue, 7 when owned, else 1: the user cancels. */
    public synchronized Bundle buyIntent(String sku, String type) {
        // A real store answers 0 with a BUY_INTENT. Here 1 stands for the user cancelling before
        // paying.
        int code = catalogue.containsKey(sku) ? 1 : 4;
        for (Purchase purchase : owned.values()) {
            if (code == 1 && purchase.getSku().equals(sku)) {
                code = 7;
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", code == 1 ? "User canceled." : code == 7 ? "Item already owned." : "Item unavailable.");
        return answer;
    }

    /** 0, or 8 (not owned) for an unknown token. */
    public synchronized int consume(String token) {
        return owned.remove(token) != null ? 0 : 8;
    }

    public synchronized int acknowledge(String token) {
        Purchase purchase = owned.get(token);
        if (purchase == null) {
            return 8;
        }
        try {
            owned.put(token, new Purchase(new JSONObject(purchase.originalJson).put("acknowledged", true).toString(), purchase.signature));
        } catch (JSONException ex) {
            return 6;
        }
        return 0;
    }
}
