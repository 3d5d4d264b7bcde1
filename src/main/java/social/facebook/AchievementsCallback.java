/*
 * Handles the answer to the user's achievements query. It rebuilds the session's unlocked set from
 * each entry's data.achievement.id, then posts every queued id that is not in the set. The queue
 * is cleared whether the query succeeded or failed, so queued ids are dropped on an error.
 */
package social.facebook;

import com.facebook.GraphResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AchievementsCallback implements com.facebook.GraphRequest.Callback {
  
  public final SocialSession session;
  
  public AchievementsCallback(final SocialSession session) {
    this.session = session;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    // A logout while the load was in flight cleared the queue: the answer is dropped.
    if (session.pendingAchievements == null) return;

    if (response.error == null) {
      session.unlockedAchievements = new HashMap<String, Boolean>();

      JSONArray data = response.jsonObject.optJSONArray("data");
      if (data != null) {
        for (int i = 0, size = data.length(); i < size; i++) {
          JSONObject achievement = data.optJSONObject(i).optJSONObject("data").optJSONObject("achievement");

          session.unlockedAchievements.put(achievement.optString("id"), true);
        }
      }

      for (String pendingAchievement : session.pendingAchievements) {
        // For example, with a and b queued and only a returned, only b is posted.
        if (session.unlockedAchievements.get(pendingAchievement) == null) session.unlockAchievement(pendingAchievement);
      }
    }

    session.pendingAchievements = null;
  }

}
