/*
 * Stand-in for Play Billing's acknowledge request (obfuscated name c.a.a.a.l): the bound store marks
 * the purchase of the token acknowledged; the listener hears the result on the main looper.
 */
package c.a.a.a;

import java.util.concurrent.Callable;

public class l implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public l(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = BillingResult.of(client.h.acknowledge(params.b));
        client.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
