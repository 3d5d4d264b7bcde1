/*
 * Stand-in for Play Billing's consume request: the bound store consumes
 * the purchase of the token; the listener hears the result on the main looper.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class ConsumeRequest implements Callable<Void> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public ConsumeRequest(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = BillingResult.of(client.service.consume(params.purchaseToken));
        client.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
        return null;
    }
}
