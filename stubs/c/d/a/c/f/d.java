// Stand-in for Play Games' Player (obfuscated name c.d.a.c.f.d). Own code, written from the
// callers.
package c.d.a.c.f;

import android.net.Uri;

public interface d {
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
