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
    public final Context a;
    public final b_2 b;

    public BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        a = context;
        b = new b_2(listener);
    }

    /** Unregisters the receiver when it is registered. */
    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }

    public static class b_2 extends BroadcastReceiver {
        public final PurchasesUpdatedListener a;
        /** Registered. */
        public boolean b;

        b_2(PurchasesUpdatedListener listener) {
            a = listener;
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
            a.e(BillingResult.of(BillingHelper.g(extras, "BillingBroadcastManager")), purchases);
        }
    }
}
