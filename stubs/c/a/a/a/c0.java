/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name c.a.a.a.c0).
 */
package c.a.a.a;

import java.util.List;

public interface c0 {
    void e(BillingResult result, List<b0> purchases);
}
