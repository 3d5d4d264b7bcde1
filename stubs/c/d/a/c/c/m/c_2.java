// Stand-in for Play services' image request (obfuscated name c.d.a.c.c.m.c_2): the listener and
// the Uri of one ImageManager load. Own code, written from the callers.
package c.d.a.c.c.m;

import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;

public final class c_2 {
    public final ImageManager.OnImageLoadedListener a;
    public final Uri b;

    public c_2(ImageManager.OnImageLoadedListener listener, Uri uri) {
        this.a = listener;
        this.b = uri;
    }
}
