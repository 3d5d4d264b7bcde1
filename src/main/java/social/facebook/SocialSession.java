/*
 * Holds the Facebook login state and reports it to the host through listener, which is cast to
 * HostRef. A login outcome reaches fetchProfile, which calls storeResult. storeResult keeps the
 * token and profile and, once a listener is set, reportResult sends them; when logged in it also
 * starts fetchAppRequests. The score and achievement fields are shared with ScoresCallback and
 * AchievementsCallback, which read and update them when their queries answer.
 */
package social.facebook;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import app.analytics.events.HostRef;
import app.listeners.Callbacks;

import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialSession extends Callbacks {

  // 30 minutes
  private static final long REQUESTS_DELAY = 1800000L;

  public Activity activity;

  public Callbacks.Provider listener;

  public int pictureSize;

  public boolean resultReady;
  public boolean finished;

  public com.facebook.AccessToken accessToken;
  public Exception error;

  public String userName;
  public String pictureUrl;
  public String cacheKey;

  public com.facebook.CallbackManager callbackManager;

  public String userId;
  public long lastRequestTime;
  /**
   * True while an app requests query is in flight; AppRequestsCallback clears it.
   */
  public boolean requestPending;

  /**
   * Starts at -2, the value ScoresCallback also sets on a failed query; ScoresCallback applies an
   * answer only while this is -1.
   */
  public int bestScore = -2;
  public int pendingScore;

  /**
   * A null list means no achievement load is pending; AchievementsCallback posts the queued ids
   * and then nulls the list.
   */
  public ArrayList<String> pendingAchievements;
  public HashMap<String, Boolean> unlockedAchievements;

  public boolean hasPendingUpdate;

  public final void handleIntent(Intent intent) {
    if (intent == null) return;

    com.facebook.applinks.AppLinkData data = com.facebook.applinks.AppLinkData.createFromAlApplinkData(intent);
    if (data == null) return;

    Uri url = data.targetUri;
    // A link carrying request_ids forces a fetch that skips the 30-minute throttle.
    if (url.getQueryParameter("request_ids") != null) fetchAppRequests(true);
  }

  public final void fetchAppRequests(boolean force) {
    if (listener == null || requestPending) return;

    // A forced fetch while logged out is answered with the logged-out reply instead of being
    // dropped.
    if (force && !isLoggedIn()) {
      ((HostRef) listener).host.sendReply(0, 5, 0, null);
      return;
    }

    if (!isLoggedIn()) return;

    if (!force) {
      // Skips only when the same user already fetched and at most 30 minutes have passed:
      // 1,000,000 ms after the last fetch is skipped, while 1,900,000 ms runs.
      if (userId != null && userId.equals(accessToken.userId) && lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime <= REQUESTS_DELAY) return;
    }

    // The token is captured so AppRequestsCallback can drop the answer if another user has logged
    // in meanwhile.
    com.facebook.AccessToken accessToken = this.accessToken;

    requestPending = true;

    // With pictureSize 100, the path asks for each sender's picture at width(100).height(100),
    // returning its cache_key and url.
    com.facebook.GraphRequest.newGraphPathRequest(
        accessToken,
        new StringBuilder("me/apprequests?fields=id,data,from.fields(name,id,picture.width(")
            .append(pictureSize).append(").height(").append(pictureSize)
            .append("){cache_key,url})").toString(),
        new AppRequestsCallback(this, accessToken)).executeAsync();
  }

  public final void fetchProfile(final com.facebook.AccessToken accessToken, final Exception error) {
    // The error argument is stored only here, when there is no token.
    if (accessToken == null) {
      storeResult(null, error, null, null, null);
    }
    else if (accessToken.permissions.contains("public_profile")) {
      com.facebook.GraphRequest.newGraphPathRequest(
          accessToken,
          new StringBuilder("me?fields=name,picture.width(").append(pictureSize)
              .append(").height(").append(pictureSize)
              .append("){cache_key,url}").toString(),
          new com.facebook.GraphRequest.Callback() {

            @Override
            public void onCompleted(GraphResponse response) {
              if (response.error == null) {
                JSONObject data = response.jsonObject;

                final String userName = data.optString("name");

                String picUrl = null;
                String picCache = null;

                JSONObject picture = data.optJSONObject("picture");
                if (picture != null) {
                  data = picture.optJSONObject("data");
                  if (data != null) {
                    picUrl = data.optString("url");
                    picCache = data.optString("cache_key");
                  }
                }

                storeResult(accessToken, null, userName, picUrl, picCache);
              }
              else {
                storeResult(accessToken, null, null, null, null);
              }
            }

          }).executeAsync();
    }
    else {
      storeResult(accessToken, null, null, null, null);
    }
  }

  public final void reportResult() {
    // The reply carries application id a, user u, token t, optional n, h and pc, and the
    // permission list p.
    if (isLoggedIn()) {
      JSONArray permissions = new JSONArray();
      for (String permission : accessToken.permissions) {
        permissions.put(permission);
      }

      try {
        JSONObject json = new JSONObject();
        json.putOpt("a", accessToken.applicationId);
        json.putOpt("u", accessToken.userId);
        json.putOpt("t", accessToken.token);
        if (userName != null) {
          json.put("n", userName);
        }
        if (pictureUrl != null) {
          json.put("h", pictureUrl);
        }
        if (cacheKey != null) {
          json.put("pc", cacheKey);
        }
        json.putOpt("p", permissions);

        ((HostRef) listener).host.sendReply(0, 2, 1, json);
      }
      catch (Exception ex) {}

      fetchAppRequests(false);
    }
    else {
      String message = error != null ? error.getMessage() : null;

      if (message == null) {
        ((HostRef) listener).host.sendReply(0, 2, 2, null);
      }
      else {
        try {
          JSONObject json = new JSONObject();
          json.putOpt("e", message);

          ((HostRef) listener).host.sendReply(0, 2, 2, json);
        }
        catch (Exception ex) {}
      }

      // Only the first logged-out report checks the activity's launch intent for an app link.
      if (!finished) {
        Intent intent = activity.getIntent();

        handleIntent(intent);
      }
    }

    finished = true;
  }

  public final boolean isLoggedIn() {
    return accessToken != null && !accessToken.isExpired();
  }

  public final boolean isTelevision() {
    return ((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
  }

  public final void storeResult(com.facebook.AccessToken accessToken, Exception error, String userName, String pictureUrl, String cacheKey) {
    this.resultReady = true;
    // Every field is overwritten, so a call with nulls clears an earlier profile.
    this.accessToken = accessToken;
    this.error = error;
    this.userName = userName;
    this.pictureUrl = pictureUrl;
    this.cacheKey = cacheKey;

    if (listener != null) reportResult();
  }

  public final void unlockAchievement(final String achievementId) {
    JSONObject params = new JSONObject();

    try {
      params.put("achievement", achievementId);
    }
    catch (Exception ex) {}

    // A logout while the post is in flight clears the session's map, so the map is kept here.
    final HashMap<String, Boolean> unlocked = unlockedAchievements;

    // The post uses the SDK's current access token, not this session's field.
    com.facebook.GraphRequest.newPostRequest(
        com.facebook.AccessToken.getCurrentAccessToken(),
        "me/achievements",
        params,
        new com.facebook.GraphRequest.Callback() {

          @Override
          public void onCompleted(GraphResponse response) {
            if (response.error == null) unlocked.put(achievementId, true);
          }

        }).executeAsync();
  }

  public final void submitScore(int score) {
    // bestScore is raised before the post answers, and pendingScore is cleared. The score goes as
    // a string and the response is ignored, so a failed post is not retried.
    bestScore = score;
    pendingScore = 0;

    JSONObject params = new JSONObject();

    try {
      params.putOpt("score", "" + score);
    }
    catch (Exception ex) {}

    com.facebook.GraphRequest.newPostRequest(
        com.facebook.AccessToken.getCurrentAccessToken(),
        "me/scores",
        params,
        new com.facebook.GraphRequest.Callback() {

          @Override
          public void onCompleted(GraphResponse response) {}

        }).executeAsync();
  }

}
