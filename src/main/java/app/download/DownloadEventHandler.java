/*
 * Turns asset pack state updates into calls on the DownloadManager callbacks that are waiting on
 * the pack's name. The progress statuses report a percentage to each waiting callback without
 * removing them. The final statuses go through dispatchResult, which removes the callbacks after
 * passing them a path or an error message. Status 7 instead asks the downloader to show its
 * cellular data confirmation, at most once per manager.
 */
package app.download;

import com.google.android.play.core.assetpacks.InstalledAssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;

public class DownloadEventHandler implements com.google.android.play.core.listener.StateUpdatedListener {

  public final DownloadManager manager;

  public DownloadEventHandler(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public void onStateUpdate(Object type) {
    AssetPackState event = (AssetPackState) type;

    String url         = null;
    String error = null;
    
    switch (event.status) {
      // progress states: report the percentage to every waiting callback
      case 1:
      case 2:
      case 3:
        long loaded = event.bytesDownloaded;
        long fileSize = event.totalBytesToDownload;

        // Rounded to the nearest percent, and 0 when either count is not positive: 250 of 1000
        // bytes gives 25, and 1 of 3 gives 33.
        int progress = loaded > 0 && fileSize > 0 ?
            (int) Math.round(((double) loaded / (double) fileSize) * 100.0) :
            0;

        ArrayList<DownloadManager.DownloadCallback> callbacks = manager.pendingCallbacks.get(event.name);
        if (callbacks == null) return;

        for (DownloadManager.DownloadCallback callback : callbacks) {
          callback.onProgress(progress);
        }
        
        return;

      case 4:
        String location = null;

        // A lookup that throws, returns null or yields a null path leaves location null, and the
        // pack is reported as File location failed.
        try {
          final com.google.android.play.core.assetpacks.AssetPackLocation file = manager.downloader.getPackLocation(event.name);
          if (file != null) location = ((InstalledAssetPackLocation) file).path;
        }
        catch (Exception ex) {}

        if (location != null) {
          manager.dispatchResult(event.name, location, null);

          return;
        }
        else {
          url = event.name;
          error = "File location failed";
        }

        break;

      case 5:
      case 0:
        url = event.name;
        error = event.status == 5 ? "Transfer failed" : "Unknown error";
        break;

      case 6:
        url = event.name;
        error = "Cancelled";
        break;

      case 7:
        // the downloader's confirmation is requested only once
        if (manager.cancelled) return;

        manager.cancelled = true;
        manager.downloader.showCellularDataConfirmation(manager.activity);

        return;

      default:
        return;
    }
    
    manager.dispatchResult(url, null, error);
  }

}
