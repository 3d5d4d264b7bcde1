/*
 * Stores a Graph profile answer in the shared cache object under the user id given at
 * construction. The name goes under n, and the picture url and cache key go under p and pc when a
 * picture is present. A failed response leaves the cache unchanged.
 */
package social.facebook;

import com.facebook.GraphResponse;

import org.json.JSONObject;

public class ProfileCacheCallback implements com.facebook.GraphRequest.Callback {

  public final JSONObject profileCache;

  public final String userId;
  
  public ProfileCacheCallback(SocialSession session, JSONObject profileCache, String userId) {
    this.profileCache = profileCache;
    this.userId = userId;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    if (response.error != null) return;

    JSONObject data = response.jsonObject;

    // optString gives an empty string when name is missing, so n is still written.
    final String name = data.optString("name");

    String pp = null;
    String cacheKey = null;

    JSONObject picture = data.optJSONObject("picture");
    if (picture != null) {
      picture = picture.optJSONObject("data");
      if (picture != null) {
        pp = picture.optString("url");
        cacheKey = picture.optString("cache_key");
      }
    }

    JSONObject profileData = new JSONObject();

    try {
      profileData.put("n", name);

      if (pp != null) {
        profileData.put("p", pp);
        profileData.put("pc", cacheKey);
      }

      profileCache.put(userId, profileData);
    }
    catch (Exception e) {}
  }

}
