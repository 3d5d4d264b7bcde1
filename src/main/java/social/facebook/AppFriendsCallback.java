/*
 * Collects the id of each entry in a Graph response into a list under key l and sends it through
 * the ResultListener's host with its request id. An error sends the failure reply with no payload.
 */
package social.facebook;

import app.analytics.events.ResultListener;
import app.listeners.Callbacks;

import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppFriendsCallback implements com.facebook.GraphRequest.Callback {
  
  public final Callbacks.Listener callback;

  public AppFriendsCallback(SocialSession session, final Callbacks.Listener callback) {
    this.callback = callback;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    if (response.error == null) {
      JSONArray data = response.jsonObject.optJSONArray("data");

      JSONArray ids = new JSONArray();

      int size = data.length();
      for (int i = 0; i < size; i++) {
        // Two entries with ids x and y give the payload {"l":["x","y"]}.
        ids.put(data.optJSONObject(i).optString("id"));
      }

      JSONObject json = new JSONObject();

      try {
        json.put("l", ids);
      }
      catch (Exception e) {}

      ResultListener listener = (ResultListener) callback;
      listener.host.sendReply(listener.requestId, 12, 1, json);
    }
    else {
      ResultListener listener = (ResultListener) callback;
      listener.host.sendReply(listener.requestId, 12, 2, null);
    }
  }

}
