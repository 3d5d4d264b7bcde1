package app.download;

/**
 * Reports a failed request for one URL as a final error result.
 */
public class DownloadErrorHandler implements c.d.a.d.a.e.a_2 {
  
  public final DownloadManager manager;
  
  public final String url;

  public DownloadErrorHandler(DownloadManager manager, String url) {
    this.manager = manager;
    this.url = url;
  }
  
  @Override
  public void b(Exception e) {
    DownloadManager m = manager; 
    String u = url; 
    String error = e.getMessage();
    
    // Strips the first "(https...)" fragment from the message before it reaches callbacks. A null
    // message would throw here.
    m.dispatchResult(u, null, error.replaceFirst("\\(https[^)]+\\)", ""));
  }

}
