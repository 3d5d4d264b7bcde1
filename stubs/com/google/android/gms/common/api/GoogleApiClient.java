// Stand-in for Play services' GoogleApiClient, here a client of
// the games service only. connect() succeeds when the device has a signed-in player, else fails
// with SIGN_IN_REQUIRED and the sign-in screen as its resolution; the answer comes on the main
// looper (after the service's connectDelayMs). Calls on a client that is not connected fail with
// status 4. Own code, written from the callers.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    /** Told the outcome of connect(). */
    public interface Callbacks {
        void onConnected(Bundle hint);

        void onConnectionFailed(ConnectionResult result);
    }

    /** The games client; connected or not. */
    public final com.google.android.gms.games.internal.GamesClientImpl gamesClient;
    private final Callbacks callbacks;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable pending;

    /** snapshots: saved games asked for (client flag 8); the stand-in's service serves them either way. */
    public GoogleApiClient(Context context, boolean snapshots, Callbacks callbacks) {
        this.gamesClient = new com.google.android.gms.games.internal.GamesClientImpl(context);
        this.callbacks = callbacks;
    }

    public void connect() {
        if (isConnected() || pending != null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                com.google.android.gms.games.internal.GamesService service = com.google.android.gms.games.internal.GamesService.of(gamesClient.context);
                if (service.player != null) {
                    gamesClient.connect(service);
                    callbacks.onConnected(null);
                } else {
                    callbacks.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, service.signInIntent()));
                }
            }
        };
        main.postDelayed(pending, com.google.android.gms.games.internal.GamesService.of(gamesClient.context).connectDelayMs);
    }

    public void disconnect() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
        gamesClient.disconnect();
    }

    /** Whether connected. */
    public boolean isConnected() {
        return gamesClient.isConnected();
    }

    /** Enqueues a call: it runs now on a connected client, else fails with status 4. */
    public <R, T extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<R>> T enqueue(T call) {
        return execute(call);
    }

    /** Executes a call: it runs now on a connected client, else fails with status 4. */
    public <R, T extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<R>> T execute(T call) {
        if (isConnected()) {
            call.doExecute(gamesClient);
        } else {
            call.setResult(call.createFailedResult(new Status(4)));
        }
        return call;
    }
}
