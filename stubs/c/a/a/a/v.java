/*
 * Stand-in for Play Billing's BillingClientStateListener (obfuscated name c.a.a.a.v): hears the
 * setup result.
 */
package c.a.a.a;

public interface v {
    void a(BillingResult result);
}
