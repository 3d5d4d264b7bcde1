/*
 * Stand-in for Play Billing's BillingClient (obfuscated name c.a.a.a.d): the client's public face.
 */
package c.a.a.a;

public abstract class BillingClient {
    public abstract boolean isReady();

    /** The purchases the store holds for this user of one type ("inapp" or "subs"). */
    public abstract b0.a_2 b(String type);
}
