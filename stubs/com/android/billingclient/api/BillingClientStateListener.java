/*
 * Stand-in for Play Billing's BillingClientStateListener: hears the
 * setup result.
 */
package com.android.billingclient.api;

/**
 * Play Billing's interface also declares onBillingServiceDisconnected, which this stub lacks.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
