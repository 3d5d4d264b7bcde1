/*
 * Gets the asset pack manager, registers a DownloadEventHandler on it and keeps the lists of
 * callbacks waiting on each pack, keyed by the name the handler receives. The handler sends
 * progress to these lists and ends each one through dispatchResult.
 */
package app.download;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.play.core.assetpacks.AssetPackComponent;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManager {
  
  public interface DownloadCallback {
    public void onProgress(int percentage);
    public void onResult(String cachePath, String error);
  }
  
  public Activity activity;
  
  public DownloadEventHandler eventHandler;
  
  public final HashMap<String, ArrayList<DownloadCallback>> pendingCallbacks = new HashMap<String, ArrayList<DownloadCallback>>();

  public com.google.android.play.core.assetpacks.AssetPackManager downloader;

  public boolean cancelled;

  public DownloadManager(Activity activity) {
    this.activity = activity;

    final Context context = activity.getApplicationContext();

    // The manager lookup runs while holding the SafeParcelHelper class lock, so it is serialized
    // with any other code that synchronizes on that class.
    synchronized (SafeParcelHelper.class) {
      downloader = AssetPackComponent.getInstance(context).managerProvider.get();
    }
  
    eventHandler = new DownloadEventHandler(this);
    
    downloader.registerListener(eventHandler);

  }

  public final void dispatchResult(String url, String cachePath, String error) {
    // The list is removed before the loop, so each callback gets at most one result and a later
    // result for the same key finds nothing.
    ArrayList<DownloadCallback> callbacks = pendingCallbacks.remove(url);
    if (callbacks == null) return;

    for (DownloadCallback callback : callbacks) {
      callback.onResult(cachePath, error);
    }
  }
  
}
