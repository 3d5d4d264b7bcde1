/*
 * Stand-in for Play Billing's broadcast manager: holds the receiver of
 * the store's PURCHASES_UPDATED broadcast, which hands the purchases it carries to the client's
 * purchases listener.
 */
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.util.BillingHelper;

import java.util.ArrayList;
import java.util.List;

public class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    public BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        receiver = new BillingBroadcastReceiver(listener);
    }

    /** Unregisters the receiver when it is registered. */
    public void destroy() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    public static class BillingBroadcastReceiver extends BroadcastReceiver {
        public final PurchasesUpdatedListener listener;
        /** Registered. */
        public boolean registered;

        BillingBroadcastReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            List<Purchase> purchases = new ArrayList<>();
            try {
                ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                for (int n = 0; n < data.size(); n++) {
                    purchases.add(new Purchase(data.get(n), signatures.get(n)));
                }
            } catch (Exception ex) {
                // no purchases in the broadcast
            }
            listener.onPurchasesUpdated(BillingResult.of(BillingHelper.getResponseCodeFromBundle(extras, "BillingBroadcastManager")), purchases);
        }
    }
}
