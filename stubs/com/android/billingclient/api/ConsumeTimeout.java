/*
 * Stand-in for Play Billing's consume time-out.
 */
package com.android.billingclient.api;

public class ConsumeTimeout implements Runnable {
    private final ConsumeResponseListener listener;

    public ConsumeTimeout(BillingClientImpl client, ConsumeResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The token given is null, where Play Billing passes the purchase token it was consuming.
        listener.onConsumeResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
