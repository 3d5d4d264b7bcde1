// Stand-in for Play Games' logger (obfuscated name c.d.a.c.f.k.d). Own code, written from the
// callers.
package c.d.a.c.f.k;

import android.util.Log;

public final class d {
    private d() {
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
