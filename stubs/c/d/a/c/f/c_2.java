// Stand-in for Play Games' Games entry class (obfuscated name c.d.a.c.f.c_2): reaches the games
// client of a GoogleApiClient, holds the Leaderboards API (j), and the base of every games call
// (c_3). Own code, written from the callers.
package c.d.a.c.f;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

public final class c_2 {
    /** The Leaderboards API. */
    public static final c.d.a.c.f.l.k j = new c.d.a.c.g.d.m();

    private c_2() {
    }

    /** The games client of a connected client; throws when it is not connected. */
    public static c.d.a.c.f.k.r b(c.d.a.c.c.k.c_2 client) {
        if (!client.l()) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return client.e;
    }

    /** The games client, or null when not connected (unless required, then it throws). */
    public static c.d.a.c.c.n.b_2 c(c.d.a.c.c.k.c_2 client, boolean required) {
        return d(client, required);
    }

    /** The games client, or null when not connected (unless required, then it throws). */
    public static c.d.a.c.f.k.r d(c.d.a.c.c.k.c_2 client, boolean required) {
        if (client.l()) {
            return client.e;
        }
        if (required) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return null;
    }

    /**
     * One games call: n() runs it on the connected games client, f() makes its failed result, a()
     * sets its result; the callback set with d() is told the result on the main looper.
     */
    public abstract static class c_3<R> extends c.d.a.c.c.k.d<R> {
        private c.d.a.c.c.k.f result;
        private c.d.a.c.c.k.g callback;

        public c_3(c.d.a.c.c.k.c_2 client) {
        }

        /** Runs the call; the games service answers through its callbacks. */
        public void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        }

        /** The result of this call failing with status. */
        public c.d.a.c.c.k.f f(Status status) {
            return null;
        }

        /** Sets the result (once). */
        public final void a(c.d.a.c.c.k.f result) {
            if (this.result == null) {
                this.result = result;
                deliver();
            }
        }

        @Override
        public final void d(c.d.a.c.c.k.g callback) {
            this.callback = callback;
            deliver();
        }

        private void deliver() {
            final c.d.a.c.c.k.g told = callback;
            final c.d.a.c.c.k.f r = result;
            if (told != null && r != null) {
                callback = null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        told.a(r);
                    }
                });
            }
        }
    }
}
