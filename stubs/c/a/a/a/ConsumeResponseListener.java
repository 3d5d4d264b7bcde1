/*
 * Stand-in for Play Billing's ConsumeResponseListener.
 */
package c.a.a.a;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
