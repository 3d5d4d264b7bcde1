/*
 * Stand-in for Play Billing's buy-intent request with extra params: asks
 * the bound store for a product's buy intent; the Bundle holds RESPONSE_CODE, DEBUG_MESSAGE and,
 * when the store would take payment, BUY_INTENT.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class BuyIntentRequest implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String sku;
    private final String type;

    /**
     * Unlike the library's request, apiVersion and extraParams never reach the store.
     */
    public BuyIntentRequest(BillingClientImpl client, int apiVersion, String sku, String type, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.buyIntent(sku, type);
    }
}
