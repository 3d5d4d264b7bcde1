/*
 * Sets the session's best score from the first entry whose application id matches the current
 * token's, or to 0 when none matches. It then submits pendingScore when that is higher. A failed
 * query sets bestScore to -2, and an answer is used only while bestScore is -1.
 */
package social.facebook;

import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoresCallback implements com.facebook.GraphRequest.Callback {
  
  public final SocialSession session;
  
  public ScoresCallback(final SocialSession session) {
    this.session = session;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    // A logout while the query was in flight reset the best score: the answer is dropped.
    if (session.bestScore != -1) return;

    if (response.error == null) {
      JSONArray data = response.jsonObject.optJSONArray("data"); 

      JSONObject score = null;

      if (data != null) {
        for (int i = 0, size = data.length(); i < size; i++) {
          score = data.optJSONObject(i);
          JSONObject application = score.optJSONObject("application");

          if (application != null && application.optString("id").equals(com.facebook.AccessToken.getCurrentAccessToken().applicationId)) break;

          score = null;
        }
      }

      if (score != null) {
        session.bestScore = Integer.valueOf(score.optString("score"));

        // For example, a best of 120 with 150 queued calls submitScore(150), which sets bestScore
        // to 150 and clears pendingScore.
        if (session.pendingScore > session.bestScore) session.submitScore(session.pendingScore);
      }
      else {
        session.bestScore = 0;

        if (session.pendingScore > 0) session.submitScore(session.pendingScore);
      }
    }
    else {
      session.bestScore = -2;
    }
  }
  
}
