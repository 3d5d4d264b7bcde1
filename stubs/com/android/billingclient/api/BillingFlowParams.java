/*
 * Stand-in for Play Billing's BillingFlowParams: skuDetails (the product's SkuDetails), oldSku (old
 * sku of a subscription update), accountId, vrPurchaseFlow (vr flag), prorationMode, developerId.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    public SkuDetails skuDetails;
    public String oldSku;
    public String accountId;
    public boolean vrPurchaseFlow;
    public int prorationMode;
    public String developerId;
}
