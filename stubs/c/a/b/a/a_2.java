/*
 * Stand-in for the install-referrer library's InstallReferrerClient (obfuscated name c.a.b.a.a_2).
 */
package c.a.b.a;

import com.android.installreferrer.api.InstallReferrerStateListener;

public abstract class a_2 {
    /** The referrer details; throws when the client is not connected. */
    public abstract d a();

    /** Starts the connection; the outcome reaches the listener on the main looper. */
    public abstract void b(InstallReferrerStateListener listener);
}
