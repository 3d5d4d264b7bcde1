// Stand-in for Play Games' logger. Own code, written from the
// callers.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class GamesLog {
    private GamesLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
