/*
 * Stand-in for Play Billing's acknowledge time-out (obfuscated name c.a.a.a.m).
 */
package c.a.a.a;

public class m implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public m(BillingClientImpl client, AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(y.o);
    }
}
