/*
 * Stand-in for Play Billing's BillingFlowParams: a (the product's SkuDetails), b (old sku of a
 * subscription update), c (account id), d (vr flag), e (proration mode), f (developer id).
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    public SkuDetails a;
    public String b;
    public String c;
    public boolean d;
    public int e;
    public String f;
}
