// Stand-in for Play services' ImageManager: loads an image Uri (a player's photo) into a Drawable
// and hands it to a listener on the main looper. Own code, written from the callers.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStream;

public final class ImageManager {
    /** The shared instance, made on first use by its callers. */
    public static ImageManager instance;

    public interface OnImageLoadedListener {
        void onImageLoaded(Uri uri, Drawable drawable, boolean fromCache);
    }

    private final Context context;

    public ImageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One load: reads and decodes the request's Uri, then posts the result (null on failure). */
    public final class LoadTask implements Runnable {
        private final com.google.android.gms.common.images.ImageRequest request;

        public LoadTask(com.google.android.gms.common.images.ImageRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            final Drawable drawable = decode(request.uri);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always reports fromCache as false because this stub keeps no cache, while
                    // Play services' ImageManager caches images it has loaded.
                    request.listener.onImageLoaded(request.uri, drawable, false);
                }
            });
        }
    }

    Drawable decode(Uri uri) {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
