/*
 * Connects the app's store bridge to Google Play Billing and reports purchase results and restored
 * purchases to the inherited listener as PurchaseRecord objects. A purchase flow ends in
 * onPurchasesUpdated, which reports each returned purchase, re-queries owned items on code 7, or
 * reports a null record for any other failure. restorePurchases and queryPurchases go through
 * startConnection, which reuses a ready client or binds the billing service. They then query
 * in-app items first and subscriptions second, and processPurchases hands the in-app outcome to
 * the subscription pass. pendingRequest ties a failed flow back to the product that was requested.
 */
package com.lanrano.inapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import app.billing.StoreBridge;
import app.billing.ProductInfo;
import app.billing.PurchaseRecord;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InAppPlay extends StoreBridge implements PurchasesUpdatedListener {
   /**
    * Must be set before any query or connection; startConnection casts it to BillingClientImpl.
    */
   public BillingClient billingClient;
   /**
    * Product of the flow in progress; every onPurchasesUpdated clears it, so only the first result
    * can name it.
    */
   public ProductInfo pendingRequest;
   public final HashMap<String, SkuDetails> listeners = new HashMap();
   public boolean queryInProgress;
   /**
    * Set to false whenever a query or update ends with nothing to report.
    */
   public boolean purchasesLoaded;
   public String licenseKey;

   public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
      // Taken and cleared before the branches, so even a success leaves no request pending.
      ProductInfo request = this.pendingRequest;
      this.pendingRequest = null;
      if (result.responseCode == 0 && purchases != null) {
         Iterator<Purchase> iterator = purchases.iterator();

         while(iterator.hasNext()) {
            Purchase purchase = iterator.next();
            // Purchases from a finished flow are always reported with type 1, whatever their
            // acknowledgement, and purchaseTime in epoch millis (0 when absent) becomes the date.
            PurchaseRecord record = new PurchaseRecord(purchase.parsedJson.optString("orderId"), purchase.getSku(), 1, new Date(purchase.parsedJson.optLong("purchaseTime")), null, purchase, purchase.originalJson, purchase.signature);
            this.listener.onError(record, record.productId);
         }
      } else if (result.responseCode == 7) {
         // On code 7 the owned items are re-read with forceRefresh false and checkSubs true, so
         // every purchase is reported again, and an empty result ends in a null report.
         this.queryPurchases(false, true);
      } else {
         this.purchasesLoaded = false;
         // The failure is reported with a null record and the requested product id, or null when
         // no request was pending.
         this.listener.onError((PurchaseRecord)null, request != null ? request.id : null);
      }

   }

   public final void restorePurchases() {
      // forceRefresh true skips acknowledged purchases, and checkSubs false means an empty result
      // reports nothing at all.
      this.queryPurchases(true, false);
   }

   public final void queryPurchases(final boolean forceRefresh, final boolean checkSubs) {
      this.startConnection(new SetupListener() {
         @Override
         public void onSetupFinished(boolean ready) {
            if (ready) {
               // Runs only after a successful setup; a failed setup reports nothing to the
               // listener.
               Purchase.PurchasesResult purchases = InAppPlay.this.billingClient.queryPurchases("inapp");
               boolean hasInApp = InAppPlay.processPurchases(InAppPlay.this, purchases, false, false, forceRefresh);
               Purchase.PurchasesResult subs = InAppPlay.this.billingClient.queryPurchases("subs");
               // hasInApp from the first pass stops the subscription pass from sending a null
               // report when in-app purchases were found.
               InAppPlay.processPurchases(InAppPlay.this, subs, hasInApp, checkSubs, forceRefresh);
            }

         }
      });
   }

   /**
    * Reports each purchase in result to the listener and returns whether any was reported. A null
    * report is sent only when checkSubs holds and neither this pass nor the earlier one (hasInApp)
    * found anything; this covers both an empty list and a failed query. For example, with hasInApp
    * false, checkSubs true and a code 0 answer with an empty list, success stays false and
    * onError(null, null) is sent.
    */
   public static boolean processPurchases(InAppPlay instance, Purchase.PurchasesResult result, boolean hasInApp, boolean checkSubs, boolean forceRefresh) {
      boolean success = false;
      if (result.billingResult.responseCode == 0) {
         Iterator<Purchase> iterator = result.purchasesList.iterator();

         while(iterator.hasNext()) {
            Purchase purchase = iterator.next();
            // Purchases with purchaseState 4 are always skipped, and a missing state counts as 1.
            // With forceRefresh, acknowledged purchases are skipped too, except for the product id
            // named here.
            if (purchase.parsedJson.optInt("purchaseState", 1) == 4
                  || forceRefresh && purchase.isAcknowledged() && !purchase.getSku().equals("com.dorbebex.undead.p_prereg")) {
               continue;
            }

            // Record type is 2 when isAcknowledged() holds on the purchase, otherwise 1.
            PurchaseRecord record = new PurchaseRecord(purchase.parsedJson.optString("orderId"), purchase.getSku(), purchase.isAcknowledged() ? 2 : 1, new Date(purchase.parsedJson.optLong("purchaseTime")), null, purchase, purchase.originalJson, purchase.signature);
            instance.listener.onError(record, record.productId);
            // Set only for reported purchases, so skipped ones do not count toward success.
            success = true;
         }

         if (!success && !hasInApp && checkSubs) {
            instance.purchasesLoaded = false;
            instance.listener.onError((PurchaseRecord)null, (String)null);
         }
      } else if (!hasInApp && checkSubs) {
         instance.purchasesLoaded = false;
         instance.listener.onError((PurchaseRecord)null, (String)null);
      }

      return success;
   }

   /**
    * Calls the listener with true right away when isReady() reports the client ready. Otherwise it
    * starts setup, and the listener receives the outcome, with only code 0 counting as ready.
    */
   public final void startConnection(final SetupListener listener) {
      boolean canStart = true;
      if (this.billingClient.isReady()) {
         canStart = false;
         listener.onSetupFinished(true);
      }

      if (canStart) {
         BillingClient client = this.billingClient;
         BillingClientStateListener stateListener = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
               boolean success = result.responseCode == 0;
               listener.onSetupFinished(success);
            }
         };
         // binds the billing service directly and reports failures to the state listener
         BillingClientImpl clientImpl = (BillingClientImpl) client;
         BillingResult setupResult;
         if (clientImpl.isReady()) {
            com.android.billingclient.util.BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = BillingResults.OK;
         } else {
            // States 1 and 3 each end in an immediate result to the state listener, with no new
            // bind.
            int state = clientImpl.clientState;
            if (state == 1) {
               com.android.billingclient.util.BillingHelper.logWarn("BillingClient", "Client is already in the process of connecting to billing service.");
               setupResult = BillingResults.CLIENT_CONNECTING;
            } else if (state == 3) {
               com.android.billingclient.util.BillingHelper.logWarn("BillingClient",
                     "Client was already closed and can't be reused. Please create another instance.");
               setupResult = BillingResults.SERVICE_DISCONNECTED;
            } else {
               // Marked as connecting before binding, so a second call made meanwhile takes the
               // state 1 branch.
               clientImpl.clientState = 1;
               com.android.billingclient.api.BillingBroadcastManager broadcastManager = clientImpl.broadcastManager;
               com.android.billingclient.api.BillingBroadcastManager.BillingBroadcastReceiver receiver = broadcastManager.receiver;
               Context context = broadcastManager.context;
               IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
               // The registered flag keeps the purchases-updated receiver from being registered
               // twice across setups.
               if (!receiver.registered) {
                  context.registerReceiver(receiver, filter);
                  receiver.registered = true;
               }

               com.android.billingclient.util.BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
               // The connection is built with stateListener; a successful bind returns below
               // without calling stateListener here, leaving the report to this connection.
               clientImpl.connection = clientImpl.new BillingServiceConnection(stateListener, null);
               Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
               intent.setPackage("com.android.vending");
               List<ResolveInfo> services = clientImpl.applicationContext.getPackageManager().queryIntentServices(intent, 0);
               // Only the first resolved service is tried, and only if it belongs to the Play
               // Store package and has a class name.
               if (services != null && !services.isEmpty()) {
                  ServiceInfo serviceInfo = services.get(0).serviceInfo;
                  if (serviceInfo != null) {
                     String packageName = serviceInfo.packageName;
                     String name = serviceInfo.name;
                     String message;
                     if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", clientImpl.libraryVersion);
                        if (clientImpl.applicationContext.bindService(bindIntent, clientImpl.connection, 1)) {
                           com.android.billingclient.util.BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.");
                           return;
                        }

                        message = "Connection to Billing service is blocked.";
                     } else {
                        message = "The device doesn't have valid Play Store.";
                     }

                     com.android.billingclient.util.BillingHelper.logWarn("BillingClient", message);
                  }
               }

               // Any path that did not bind resets the state to 0 and reports billing as
               // unavailable.
               clientImpl.clientState = 0;
               com.android.billingclient.util.BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
               setupResult = BillingResults.BILLING_UNAVAILABLE;
            }
         }

         // Results from the paths that did not bind are delivered synchronously, before
         // startConnection returns.
         stateListener.onBillingSetupFinished(setupResult);
      }

   }

   /**
    * Receives true only when the client is ready to query.
    */
   public interface SetupListener {
      void onSetupFinished(boolean ready);
   }
}
