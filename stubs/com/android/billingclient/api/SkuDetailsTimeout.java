/*
 * Stand-in for Play Billing's product-details time-out.
 */
package com.android.billingclient.api;

public class SkuDetailsTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeout(BillingClientImpl client, SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
