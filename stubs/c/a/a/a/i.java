/*
 * Stand-in for Play Billing's consume time-out (obfuscated name c.a.a.a.i).
 */
package c.a.a.a;

public class i implements Runnable {
    private final ConsumeResponseListener listener;

    public i(BillingClientImpl client, ConsumeResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(y.o, null);
    }
}
