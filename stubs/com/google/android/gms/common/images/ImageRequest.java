// Stand-in for Play services' image request: the listener and
// the Uri of one ImageManager load. Own code, written from the callers.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class ImageRequest {
    public final ImageManager.OnImageLoadedListener listener;
    public final Uri uri;

    public ImageRequest(ImageManager.OnImageLoadedListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }
}
