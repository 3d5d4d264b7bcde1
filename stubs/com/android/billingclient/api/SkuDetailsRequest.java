/*
 * Stand-in for Play Billing's product-details request: asks the bound
 * store for the catalogue entries of one type and hands them to the listener on the main looper.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsRequest implements Callable<Void> {
    private final BillingClientImpl client;
    private final String type;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsRequest(BillingClientImpl client, String type, List<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> found = client.service.details(type, skus);
        // This always answers OK, whereas the library passes on the store's response code.
        client.post(() -> listener.onSkuDetailsResponse(BillingResults.OK, found));
        return null;
    }
}
