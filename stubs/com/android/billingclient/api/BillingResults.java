/*
 * Stand-in for Play Billing's table of fixed results. Codes: -3 time-out,
 * -2 feature not supported, -1 service disconnected, 0 OK, 3 billing unavailable, 5 developer error.
 */
package com.android.billingclient.api;

public class BillingResults {
    /**
     * Every result here has an empty debug message. Play Billing's fixed results carry text naming
     * the cause.
     */
    public static final BillingResult API_VERSION_NOT_V9 = BillingResult.of(-2);
    public static final BillingResult BILLING_UNAVAILABLE = BillingResult.of(3);
    public static final BillingResult CLIENT_CONNECTING = BillingResult.of(5);
    public static final BillingResult EMPTY_SKU_TYPE = BillingResult.of(5);
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = BillingResult.of(-2);
    public static final BillingResult FEATURE_NOT_SUPPORTED = BillingResult.of(-2);
    public static final BillingResult INVALID_PURCHASE_TOKEN = BillingResult.of(5);
    public static final BillingResult NULL_SKU = BillingResult.of(5);
    public static final BillingResult NULL_SKU_TYPE = BillingResult.of(5);
    public static final BillingResult OK = BillingResult.of(0);
    public static final BillingResult SERVICE_DISCONNECTED = BillingResult.of(-1);
    public static final BillingResult SERVICE_TIMEOUT = BillingResult.of(-3);
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = BillingResult.of(-2);
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = BillingResult.of(-2);
}
