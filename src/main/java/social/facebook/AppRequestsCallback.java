/*
 * Turns the user's pending app requests into a list of compact objects and sends it to the host
 * under a fixed reply code. It first checks that the session is still logged in as the user the
 * query was made for. It then records that user and the time, which fetchAppRequests uses to skip
 * repeat queries within 30 minutes.
 */
package social.facebook;

import app.analytics.events.HostRef;

import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppRequestsCallback implements com.facebook.GraphRequest.Callback {
  
  public final com.facebook.AccessToken accessToken;
  public final SocialSession session;
  
  public AppRequestsCallback(final SocialSession session, com.facebook.AccessToken accessToken) {
    this.session = session;
    this.accessToken = accessToken;
  }
  
  @Override
  public void onCompleted(GraphResponse response) {
    // Cleared first, on every outcome, so fetchAppRequests can start another query even after an
    // error.
    session.requestPending = false;

    if (response.error != null || !session.isLoggedIn() ||
        !session.accessToken.userId.equals(accessToken.userId)) {
      return;
    }

    // Written before the data checks, so a response with no requests still counts toward the
    // 30-minute window.
    session.userId = accessToken.userId;
    session.lastRequestTime = System.currentTimeMillis();

    JSONArray data = response.jsonObject.optJSONArray("data");

    if (data == null) return;

    int size = data.length();
    if (size <= 0) return;

    JSONArray requests = new JSONArray();

    for (int i = 0; i < size; i++) {
      JSONObject request = data.optJSONObject(i);

      String id = request.optString("id");

      String requestData = request.optString("data");

      JSONObject from = request.optJSONObject("from");

      // Requests that the app sent itself carry no from object.
      String fromName = from != null ? from.optString("name") : null;

      String fromId = from != null ? from.optString("id") : null;

      try {
        JSONObject friendData = new JSONObject();

        friendData.putOpt("i", id);

        if (requestData != null) {
          friendData.putOpt("d", requestData);
        }

        // putOpt skips a null value, so n and fi are left out when the request has no from object.
        friendData.putOpt("n", fromName);
        friendData.putOpt("fi", fromId);

        from = from != null ? from.optJSONObject("picture") : null;
        if (from != null) {
          from = from.optJSONObject("data");
          if (from != null) {
            friendData.putOpt("p", from.optString("url"));
            friendData.putOpt("pc", from.optString("cache_key"));
          }
        }

        requests.put(friendData);
      }
      catch (Exception e) {}
    }

    JSONObject json = new JSONObject();

    try {
      json.putOpt("l", requests);
    }
    catch (Exception e) {}

    ((HostRef) session.listener).host.sendReply(0, 6, 0, json);
  }

}
