package app.download;

/**
 * Reports a failed request for one URL as a final error result.
 */
public class DownloadErrorHandler implements com.google.android.play.core.tasks.OnFailureListener {
  
  public final DownloadManager manager;
  
  public final String url;

  public DownloadErrorHandler(DownloadManager manager, String url) {
    this.manager = manager;
    this.url = url;
  }
  
  @Override
  public void onFailure(Exception e) {
    // An exception without a message is reported by its class name.
    String error = e.getMessage() != null ? e.getMessage() : e.toString();
    
    // Strips the first "(https...)" fragment from the message before it reaches callbacks.
    manager.dispatchResult(url, null, error.replaceFirst("\\(https[^)]+\\)", ""));
  }

}
