// Stand-in for Play Games' Player. Own code, written from the
// callers.
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    /** The player id. */
    String d1();

    String getDisplayName();

    /** Whether there is an icon image. */
    boolean e0();

    /** The icon image. */
    Uri a();

    /** Whether there is a hi-res image. */
    boolean q();

    /** The hi-res image. */
    Uri c();
}
