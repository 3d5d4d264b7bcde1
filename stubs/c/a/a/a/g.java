/*
 * Stand-in for Play Billing's product-details time-out (obfuscated name c.a.a.a.g).
 */
package c.a.a.a;

public class g implements Runnable {
    private final SkuDetailsResponseListener listener;

    public g(BillingClientImpl client, SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(y.o, null);
    }
}
