/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
 */
package c.a.a.a;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
