/*
 * Stand-in for Play Billing's plain buy-intent request (obfuscated name c.a.a.a.t).
 */
package c.a.a.a;

public class t extends r {
    public t(BillingClientImpl client, String sku, String type) {
        super(client, 3, sku, type, null);
    }
}
