/*
 * Resolves a player's icon image (mode 1) or hi-res image (mode 2) and loads it through the shared
 * ImageManager, passing the drawable to an ImageCallback. Any other mode, or a player without that
 * image, calls back at once with null. The load is started from the constructor after a
 * main-thread check.
 */
package app.analytics.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;

import common.Helpers;

public class ImageLoader
{
	public static abstract interface ImageCallback
	{
		abstract void onImageReady(Drawable paramDrawable);
	}

	public ImageLoader(int mode, com.google.android.gms.games.Player item, Context context, final ImageCallback callback)
	{
		Uri image = null;
		switch(mode) {
			case 1:
				if (item.hasIconImage()) {
					image = item.getIconImageUri();
				}
				break;
			case 2:
				if (item.hasHiResImage()) {
					image = item.getHiResImageUri();
				}
				break;
			default:
				callback.onImageReady(null);
				return;
		}

		if (image != null) {
			// The ImageManager singleton is created on first use and reused afterwards.
			if (ImageManager.instance == null) {
				ImageManager.instance = new ImageManager(context);
			}

			ImageManager im = ImageManager.instance;
			ImageManager.OnImageLoadedListener imageListener = new ImageManager.OnImageLoadedListener() {
				@Override
				public void onImageLoaded(Uri uri, Drawable drawable, boolean flag) {
					callback.onImageReady(drawable);
				}
			};
			com.google.android.gms.common.images.ImageRequest request = new com.google.android.gms.common.images.ImageRequest(imageListener, image);
			Helpers.checkMainThread("ImageManager.loadImage() must be called in the main thread");
			// Runs the load task directly on the current thread instead of posting it.
			im.new LoadTask(request).run();
		}
		else {
			callback.onImageReady(null);
		}
	}
}
