/*
 * Stand-in for the Facebook SDK's ShareLinkContent (obfuscated name c.c.d0.d.f).
 */
package c.c.d0.d;

import android.net.Uri;

public class f extends d {

    public static class b_2 {
        public Uri a;
    }

    /** The link. */
    public final Uri a;

    public f(b_2 builder, Object unused) {
        this.a = builder.a;
    }
}
