/*
 * Stand-in for Play Billing's table of fixed results. Codes: -3 time-out,
 * -2 feature not supported, -1 service disconnected, 0 OK, 3 billing unavailable, 5 developer error.
 */
package com.android.billingclient.api;

public class BillingResults {
    public static final BillingResult b = BillingResult.of(-2);
    public static final BillingResult c_4 = BillingResult.of(3);
    public static final BillingResult d = BillingResult.of(5);
    public static final BillingResult f = BillingResult.of(5);
    public static final BillingResult g = BillingResult.of(-2);
    public static final BillingResult h = BillingResult.of(-2);
    public static final BillingResult i = BillingResult.of(5);
    public static final BillingResult k = BillingResult.of(5);
    public static final BillingResult l = BillingResult.of(5);
    public static final BillingResult m = BillingResult.of(0);
    public static final BillingResult n = BillingResult.of(-1);
    public static final BillingResult o = BillingResult.of(-3);
    public static final BillingResult p = BillingResult.of(-2);
    public static final BillingResult q = BillingResult.of(-2);
}
