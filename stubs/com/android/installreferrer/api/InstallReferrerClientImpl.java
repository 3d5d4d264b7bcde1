/*
 * Stand-in for the install-referrer library's client implementation.
 * The store's referrer service is played here: with no referrer given (no store on the device)
 * setup answers 1, service unavailable. After give(context, referrer) the client binds, setup
 * answers 0 and getInstallReferrer() returns that referrer. State clientState: 0 disconnected,
 * 1 connecting, 2 connected, 3 closed.
 */
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public class InstallReferrerClientImpl extends InstallReferrerClient {
    private static final Map<Context, String> referrers = new WeakHashMap<>();

    public int clientState;
    public final Context applicationContext;
    /** The details read from the service once connected. */
    public ReferrerDetails referrerDetails;
    public ServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** Gives the referrer that the store reports for this app (test and start use). */
    public static synchronized void give(Context context, String referrer) {
        referrers.put(context.getApplicationContext(), referrer);
    }

    private static synchronized String referrer(Context context) {
        return referrers.get(context);
    }

    @Override
    public ReferrerDetails getInstallReferrer() {
        if (clientState != 2 || referrerDetails == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return referrerDetails;
    }

    @Override
    public void startConnection(final InstallReferrerStateListener listener) {
        // The library answers OK at once when already connected. This binds again on every call.
        final String referrer = referrer(applicationContext);
        if (referrer == null) {
            clientState = 0;
            finish(listener, 1);
            return;
        }
        clientState = 1;
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Bundle bundle = new Bundle();
                bundle.putString("install_referrer", referrer);
                referrerDetails = new ReferrerDetails(bundle);
                clientState = 2;
                listener.onInstallReferrerSetupFinished(0);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                referrerDetails = null;
                clientState = 0;
                listener.onInstallReferrerServiceDisconnected();
            }
        };
        // The library binds the Play Store's referrer service. This binds a service in the app's
        // own package.
        Intent intent = new Intent("c.a.b.a.REFERRER").setPackage(applicationContext.getPackageName());
        if (!applicationContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            serviceConnection = null;
            clientState = 0;
            finish(listener, 1);
        }
    }

    private void finish(final InstallReferrerStateListener listener, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallReferrerSetupFinished(code);
            }
        });
    }
}
