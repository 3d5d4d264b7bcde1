/*
 * Stand-in for Play Billing's ConsumeParams: a (the purchase token), b (developer payload).
 */
package com.android.billingclient.api;

public class ConsumeParams {
    public String a;
    public String b;

    public ConsumeParams(Object unused) {
    }
}
