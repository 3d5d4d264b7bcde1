/*
 * Wraps a billing backend obtained from InAppFactory and gates requests on whether billing is
 * ready and whether a purchase or restore is already under way. The constructor hands the backend
 * a wrapper callback that records billing availability and clears the in-progress flags before
 * forwarding each event to the caller's callback. If the factory returns null, the manager stays
 * inert: most calls return without effect and isAPIAvailable reports false. Product queries and
 * restores reach the backend only after onInAppBillingAvailable has reported true.
 */
package com.lanrano.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class InAppManager {
    private final InAppBackend backend;
    /**
     * Set by buy and cleared only when a purchase result comes back, so a second buy is ignored
     * until then; inRestore works the same way for restore.
     */
    private boolean isInBuy;
    private boolean inRestore;
    /**
     * Stays false until the backend reports availability through the wrapper callback.
     */
    private boolean billingAvailable;
    private InAppCallback callback;

    public InAppManager(Context context, String licenseKey,
                        final InAppCallback c) {
        this.backend = InAppFactory.get();
        if (this.backend != null) {
            this.callback = c;
            this.backend.init(this, context, licenseKey, new InAppCallback() {
                @Override
                public void onInAppProductsInfo(ArrayList<InAppProduct> info,
                                                Object tag) {
                    c.onInAppProductsInfo(info, tag);
                }

                @Override
                public void onInAppProductPurchased(InAppReceipt receipt,
                                                    String productId) {
                    // A purchase result ends both a buy and a restore, because restores report
                    // through this same callback.
                    inRestore = isInBuy = false;
                    c.onInAppProductPurchased(receipt, productId);
                }

                @Override
                public void onInAppBillingAvailable(InAppManager manager,
                                                    boolean available,
                                                    boolean subsAvailable) {
                    // Stored so that later getProductsInfo and restore calls know whether to go to
                    // the backend at all.
                    billingAvailable = available;
                    c.onInAppBillingAvailable(manager, available,
                            subsAvailable);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.backend != null) {
            this.backend.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (this.backend != null) {
            this.callback = null;
            this.backend.onDestroy();
        }
    }

    public boolean isAPIAvailable() {
        return this.backend != null && this.backend.isAPIAvailable();
    }

    public void getProductsInfo(ArrayList<InAppProductRequestInfo> ids, Object param) {
        if (ids == null || ids.size() == 0)
            throw new IllegalArgumentException("ids is null or does not contain any ids");
        if (this.backend == null)
            return;
        // Without billing the caller still gets an answer, with a null product list and the same
        // tag, instead of no reply.
        if (!this.billingAvailable)
            this.callback.onInAppProductsInfo(null, param);
        else
            backend.getProductsInfo(ids, param);
    }

    public void buy(Activity activity, InAppProduct product) {
        if (product == null)
            throw new IllegalArgumentException("buy: productId is null or empty");
        // Repeated buy calls while a purchase is pending are dropped. The flag is set only after
        // the backend check, so without a backend it stays false.
        if (this.isInBuy)
            return;
        if (this.backend == null)
            return;
        this.isInBuy = true;
        this.backend.buy(activity, product);
    }

    public void restore(boolean restoreAll, ArrayList<String> restoreIds) {
        if (this.inRestore)
            return;
        if (this.backend == null)
            return;
        // When billing is unavailable, an empty purchase result (null receipt and null id) is
        // reported at once and inRestore stays false, so a later restore can still run.
        if (!this.billingAvailable)
            this.callback.onInAppProductPurchased(null, null);
        else {
            this.inRestore = true;
            this.backend.restore(restoreAll, restoreIds);
        }
    }

    public void finishTransaction(InAppReceipt transaction) {
        if (transaction == null)
            throw new IllegalArgumentException("finishTransaction: InAppReceipt is null");
        this.backend.finishTransaction(transaction);
    }

    public interface InAppCallback {
        public void onInAppProductsInfo(ArrayList<InAppProduct> info,
                                        Object tag);

        public void onInAppProductPurchased(InAppReceipt receipt,
                                            String producId);

        public void onInAppBillingAvailable(InAppManager manager,
                                            boolean available,
                                            boolean subsAvailable);
    }
}
