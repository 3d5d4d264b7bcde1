/*
 * When a Graph request batch completes, hands the JSON object given at construction to the
 * ResponseCallback, or null if that object has no keys. The batch's own responses are not read.
 */
package social.facebook;

import app.analytics.events.ResponseCallback;
import app.listeners.Callbacks;

import com.facebook.GraphRequestBatch;

import org.json.JSONObject;

public class JsonResultCallback implements GraphRequestBatch.Callback {
  
  public final JSONObject json;
  
  public final Callbacks.Handler callback;
  
  public JsonResultCallback(SocialSession session, final JSONObject json,
      final Callbacks.Handler callback) {
    this.json = json;
    this.callback = callback;
  }
  
  @Override
  public void onBatchCompleted(GraphRequestBatch batch) {
    ((ResponseCallback) callback).onResult(json.length() > 0 ? json : null);
  }
  
}
