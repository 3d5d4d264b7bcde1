/*
 * Stand-in for Play Billing's subscription-update buy-intent request (obfuscated name c.a.a.a.s).
 */
package c.a.a.a;

public class s extends r {
    public s(BillingClientImpl client, BillingFlowParams params, String sku) {
        super(client, 5, sku, params.a.b.optString("type"), null);
    }
}
