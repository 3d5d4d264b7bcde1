// Stand-in for Play Games' Player. Own code, written from the
// callers.
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    /** The player id. */
    String getPlayerId();

    String getDisplayName();

    /** Whether there is an icon image. */
    boolean hasIconImage();

    /** The icon image. */
    Uri getIconImageUri();

    /** Whether there is a hi-res image. */
    boolean hasHiResImage();

    /** The hi-res image. */
    Uri getHiResImageUri();
}
