/*
 * Stand-in for Play Billing's acknowledge request: the bound store marks
 * the purchase of the token acknowledged; the listener hears the result on the main looper.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class AcknowledgeRequest implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeRequest(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = BillingResult.of(client.service.acknowledge(params.purchaseToken));
        client.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
