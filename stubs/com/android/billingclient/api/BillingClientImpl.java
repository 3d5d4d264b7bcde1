/*
 * Stand-in for Play Billing's BillingClientImpl. The project's own code (InAppPlay) binds the
 * store's billing service; the connection d takes the bound StoreService, and requests then run
 * against it on the executor q.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.StoreService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "3.0.3";
    public final BillingBroadcastManager d_3;
    public final Context e;
    /** Child-directed and under-age-of-consent tags. */
    public final int f;
    public final int g;
    public StoreService h;
    public d i;
    /** What the bound store supports: subscriptions, their updates, extra buy params, acknowledge. */
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean n_2;
    /** Pending purchases enabled. */
    public final boolean p;
    public ExecutorService q;
    /** Only ProxyBillingActivity would use it, and the stand-in store never starts one. */
    public ResultReceiver r;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        d_3 = new BillingBroadcastManager(e, listener);
    }

    @Override
    public boolean isReady() {
        return a == 2 && h != null && i != null;
    }

    @Override
    public Purchase.a_2 b(String type) {
        return isReady() ? new Purchase.a_2(BillingResults.m, h.purchases(type)) : new Purchase.a_2(BillingResults.n, null);
    }

    /** Reports a purchase flow that failed before it started to the purchases listener. */
    public void c(BillingResult result) {
        d_3.b.a.e(result, null);
    }

    /**
     * Runs a store request on q and waits for it at most timeoutMs, so that the answer it posts
     * to the main looper is queued when this returns; on time-out it is cancelled and onTimeout
     * posted. Null when the request can't be scheduled.
     */
    public Future<?> d(Callable<?> callable, long timeoutMs, Runnable onTimeout) {
        Future<?> future;
        try {
            if (q == null) {
                return null;
            }
            future = q.submit(callable);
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
    public BillingResult e() {
        return BillingResults.n;
    }

    void post(Runnable task) {
        main.post(task);
    }

    /** The connection to the store's billing service; b set and c_4 cleared once it is ended. */
    public class d implements ServiceConnection {
        public final Object a = new Object();
        public boolean b;
        public BillingClientStateListener c_4;

        public d(BillingClientStateListener listener, Object unused) {
            c_4 = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BillingResult result = BillingResults.c_4;
            BillingClientImpl.this.a = 0;
            if (service instanceof StoreService) {
                h = (StoreService) service;
                j = k = l = n_2 = true;
                q = Executors.newSingleThreadExecutor(task -> {
                    Thread thread = new Thread(task, "billing");
                    thread.setDaemon(true);
                    return thread;
                });
                BillingClientImpl.this.a = 2;
                result = BillingResults.m;
            }
            synchronized (a) {
                if (!b && c_4 != null) {
                    c_4.a(result);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            h = null;
            BillingClientImpl.this.a = 0;
        }
    }
}
