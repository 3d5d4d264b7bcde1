// Stand-in for Play Games' Games entry class: reaches the games
// client of a GoogleApiClient, holds the Leaderboards API, and the base of every games call
// (BaseGamesApiMethodImpl). Own code, written from the callers.
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

public final class Games {
    /** The Leaderboards API. */
    public static final com.google.android.gms.games.leaderboard.Leaderboards Leaderboards = new com.google.android.gms.internal.games.LeaderboardsImpl();

    private Games() {
    }

    /** The games client of a connected client; throws when it is not connected. */
    public static com.google.android.gms.games.internal.GamesClientImpl getConnectedClient(com.google.android.gms.common.api.GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return client.gamesClient;
    }

    /** The games client, or null when not connected (unless required, then it throws). */
    public static com.google.android.gms.common.internal.BaseGmsClient getBaseClient(com.google.android.gms.common.api.GoogleApiClient client, boolean required) {
        return getClient(client, required);
    }

    /** The games client, or null when not connected (unless required, then it throws). */
    public static com.google.android.gms.games.internal.GamesClientImpl getClient(com.google.android.gms.common.api.GoogleApiClient client, boolean required) {
        if (client.isConnected()) {
            return client.gamesClient;
        }
        if (required) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return null;
    }

    /**
     * One games call: doExecute() runs it on the connected games client, createFailedResult() makes
     * its failed result, setResult() sets its result; the callback set with setResultCallback() is
     * told the result on the main looper.
     */
    public abstract static class BaseGamesApiMethodImpl<R> extends com.google.android.gms.common.api.PendingResult<R> {
        private com.google.android.gms.common.api.Result result;
        private com.google.android.gms.common.api.ResultCallback callback;

        public BaseGamesApiMethodImpl(com.google.android.gms.common.api.GoogleApiClient client) {
        }

        /** Runs the call; the games service answers through its callbacks. */
        public void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        }

        /** The result of this call failing with status. */
        public com.google.android.gms.common.api.Result createFailedResult(Status status) {
            // Returns null in this stub, and setResult() ignores null, so a subclass must override
            // this; in Play services it is abstract.
            return null;
        }

        /** Sets the result (once). */
        public final void setResult(com.google.android.gms.common.api.Result result) {
            // A second result is ignored in this stub, while Play services' BasePendingResult
            // throws IllegalStateException once results are already set.
            if (this.result == null) {
                this.result = result;
                deliver();
            }
        }

        @Override
        public final void setResultCallback(com.google.android.gms.common.api.ResultCallback callback) {
            this.callback = callback;
            deliver();
        }

        private void deliver() {
            final com.google.android.gms.common.api.ResultCallback told = callback;
            final com.google.android.gms.common.api.Result r = result;
            if (told != null && r != null) {
                callback = null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        told.onResult(r);
                    }
                });
            }
        }
    }
}
