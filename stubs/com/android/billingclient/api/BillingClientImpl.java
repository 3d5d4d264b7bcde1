/*
 * Stand-in for Play Billing's BillingClientImpl. The project's own code (InAppPlay) binds the
 * store's billing service; the connection (BillingServiceConnection) takes the bound StoreService,
 * and requests then run against it on executorService.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final String libraryVersion = "3.0.3";
    public final BillingBroadcastManager broadcastManager;
    public final Context applicationContext;
    /** Child-directed and under-age-of-consent tags. */
    public final int childDirected;
    public final int underAgeOfConsent;
    public StoreService service;
    public BillingServiceConnection connection;
    /** What the bound store supports: subscriptions, their updates, extra buy params, acknowledge. */
    public boolean subscriptionsSupported;
    public boolean subscriptionUpdateSupported;
    public boolean extraBuyParamsSupported;
    public boolean acknowledgeSupported;
    /** Pending purchases enabled. */
    public final boolean enablePendingPurchases;
    public ExecutorService executorService;
    /** Only ProxyBillingActivity would use it, and the stand-in store never starts one. */
    public ResultReceiver resultReceiver;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        applicationContext = context.getApplicationContext();
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
        this.enablePendingPurchases = enablePendingPurchases;
        broadcastManager = new BillingBroadcastManager(applicationContext, listener);
    }

    @Override
    public boolean isReady() {
        return clientState == 2 && service != null && connection != null;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String type) {
        return isReady() ? new Purchase.PurchasesResult(BillingResults.OK, service.purchases(type)) : new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
    }

    /** Reports a purchase flow that failed before it started to the purchases listener. */
    public void reportPurchaseFlowFailure(BillingResult result) {
        broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
    }

    /**
     * Runs a store request on executorService and waits for it at most timeoutMs, so that the
     * answer it posts to the main looper is queued when this returns; on time-out it is cancelled
     * and onTimeout posted. Null when the request can't be scheduled.
     */
    public Future<?> executeAsync(Callable<?> callable, long timeoutMs, Runnable onTimeout) {
        // This stub blocks the calling thread for up to timeoutMs, so a call on the main thread
        // stalls it. Play Billing returns at once and cancels the request from a delayed
        // main-looper task.
        Future<?> future;
        try {
            if (executorService == null) {
                return null;
            }
            future = executorService.submit(callable);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        try {
            future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            future.cancel(true);
            if (onTimeout != null) {
                post(onTimeout);
            }
        } catch (Exception ex) {
            // the caller reads the failure from the future
        }
        return future;
    }

    /** The result of a request that could not be scheduled: the connection is gone. */
    public BillingResult resultForNullFuture() {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    void post(Runnable task) {
        main.post(task);
    }

    /** The connection to the store's billing service; disconnected set and listener cleared once it is ended. */
    public class BillingServiceConnection implements ServiceConnection {
        public final Object lock = new Object();
        public boolean disconnected;
        public BillingClientStateListener listener;

        public BillingServiceConnection(BillingClientStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BillingResult result = BillingResults.BILLING_UNAVAILABLE;
            BillingClientImpl.this.clientState = 0;
            if (service instanceof StoreService) {
                BillingClientImpl.this.service = (StoreService) service;
                // Any StoreService binder turns on every feature without asking the store, unlike
                // Play Billing, which queries the service for each one.
                subscriptionsSupported = subscriptionUpdateSupported = extraBuyParamsSupported = acknowledgeSupported = true;
                executorService = Executors.newSingleThreadExecutor(task -> {
                    Thread thread = new Thread(task, "billing");
                    thread.setDaemon(true);
                    return thread;
                });
                BillingClientImpl.this.clientState = 2;
                result = BillingResults.OK;
            }
            synchronized (lock) {
                if (!disconnected && listener != null) {
                    listener.onBillingSetupFinished(result);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The state listener is not told here, unlike Play Billing, which calls
            // onBillingServiceDisconnected.
            service = null;
            BillingClientImpl.this.clientState = 0;
        }
    }
}
