/*
 * Stand-in for Play Billing's SkuDetailsResponseListener.
 */
package c.a.a.a;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
