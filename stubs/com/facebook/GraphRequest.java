/*
 * Stand-in for the Facebook SDK's GraphRequest and the Graph it calls. The
 * Graph answers from the data it holds (none until a test or the start puts some in), for the
 * token's user and app: profiles, friends, app requests, achievements and scores; POSTs store, a
 * DELETE removes an app request. A null or expired token, an unknown id or path is an error.
 * Answers reach the callbacks on the main looper.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    // The Graph's data. Requests: {id, app, to, from, data}; achievements and scores by app and user.
    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, Set<String>> friends = new HashMap<>();
    private static final List<JSONObject> requests = new ArrayList<>();
    private static final Map<String, Set<String>> achievements = new HashMap<>();
    private static final Map<String, Map<String, Integer>> scores = new HashMap<>();
    private static int lastRequestId;

    private final AccessToken token;
    private final String path;
    private final Bundle params;
    private final HttpMethod method;
    private final Callback callback;

    public GraphRequest(AccessToken token, String path, Bundle params, HttpMethod method, Callback callback) {
        this.token = token;
        this.path = path;
        this.params = params != null ? params : new Bundle();
        this.method = method != null ? method : HttpMethod.GET;
        this.callback = callback;
    }

    /** A GET of path. */
    public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
        return new GraphRequest(token, path, null, HttpMethod.GET, callback);
    }

    /** A POST of the object's values to path. */
    public static GraphRequest newPostRequest(AccessToken token, String path, JSONObject object, Callback callback) {
        Bundle params = new Bundle();
        if (object != null) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.putString(key, object.optString(key));
            }
        }
        return new GraphRequest(token, path, params, HttpMethod.POST, callback);
    }

    /** Runs the request; the answer reaches the callback (if any) on the main looper. */
    public void executeAsync() {
        // The SDK returns a GraphRequestAsyncTask and makes the HTTP call off the main thread.
        // This returns nothing and builds the answer from held data on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = answer();
                if (callback != null) callback.onCompleted(response);
            }
        });
    }

    /** Runs a batch: each request's callback in order, then each batch callback once. */
    public static void executeBatchAsync(final GraphRequestBatch batch) {
        // This returns nothing, unlike the SDK's version, which returns a GraphRequestAsyncTask.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GraphRequest request : new ArrayList<>(batch.requests)) {
                    GraphResponse response = request.answer();
                    if (request.callback != null) request.callback.onCompleted(response);
                }
                for (GraphRequestBatch.Callback done : new ArrayList<>(batch.callbacks)) {
                    done.onBatchCompleted(batch);
                }
            }
        });
    }

    private GraphResponse answer() {
        try {
            return new GraphResponse(serve(), null);
        } catch (FacebookException e) {
            return new GraphResponse(null, e);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
    }

    private JSONObject serve() throws JSONException {
        if (token == null || token.isExpired()) throw new FacebookException("An active access token must be used");
        String node = path.indexOf('?') >= 0 ? path.substring(0, path.indexOf('?')) : path;
        String[] parts = node.split("/");
        String id = parts[0].equals("me") ? token.userId : parts[0];
        String edge = parts.length == 2 ? parts[1] : null;
        String scope = token.applicationId + "/" + token.userId;
        synchronized (GraphRequest.class) {
            if (parts.length == 1 && method == HttpMethod.GET) {
                JSONObject user = users.get(id);
                if (user == null) throw new FacebookException("Unknown id " + id);
                return new JSONObject(user.toString());
            }
            if (parts.length == 1 && method == HttpMethod.DELETE) {
                for (Iterator<JSONObject> it = requests.iterator(); it.hasNext(); ) {
                    JSONObject request = it.next();
                    if (request.getString("id").equals(id) && request.getString("to").equals(token.userId)
                            && request.getString("app").equals(token.applicationId)) {
                        it.remove();
                        return new JSONObject().put("success", true);
                    }
                }
                throw new FacebookException("Unknown request " + id);
            }
            if (!id.equals(token.userId) || edge == null) throw new FacebookException("Unknown path " + path);
            JSONArray data = new JSONArray();
            if (edge.equals("apprequests") && method == HttpMethod.GET) {
                for (JSONObject request : requests) {
                    if (!request.getString("to").equals(token.userId) || !request.getString("app").equals(token.applicationId)) continue;
                    // A request that the app sent itself has no sender.
                    String from = request.optString("from", null);
                    JSONObject entry = new JSONObject().put("id", request.getString("id"));
                    if (from != null) {
                        entry.put("from", users.containsKey(from) ? new JSONObject(users.get(from).toString()) : new JSONObject().put("id", from));
                    }
                    if (request.has("data")) entry.put("data", request.getString("data"));
                    data.put(entry);
                }
            } else if (edge.equals("achievements") && method == HttpMethod.GET) {
                if (achievements.containsKey(scope)) {
                    for (String achievement : achievements.get(scope)) {
                        data.put(new JSONObject().put("data", new JSONObject().put("achievement", new JSONObject().put("id", achievement))));
                    }
                }
            } else if (edge.equals("achievements") && method == HttpMethod.POST) {
                String achievement = params.getString("achievement");
                if (achievement == null) throw new FacebookException("No achievement given");
                if (!achievements.containsKey(scope)) achievements.put(scope, new LinkedHashSet<String>());
                achievements.get(scope).add(achievement);
                return new JSONObject().put("success", true);
            } else if (edge.equals("scores") && method == HttpMethod.GET) {
                if (scores.containsKey(token.userId)) {
                    for (Map.Entry<String, Integer> score : scores.get(token.userId).entrySet()) {
                        data.put(new JSONObject().put("score", score.getValue()).put("application", new JSONObject().put("id", score.getKey())));
                    }
                }
            } else if (edge.equals("scores") && method == HttpMethod.POST) {
                try {
                    putScore(token.applicationId, token.userId, Integer.parseInt(params.getString("score")));
                } catch (NumberFormatException e) {
                    throw new FacebookException("Bad score " + params.getString("score"));
                }
                return new JSONObject().put("success", true);
            } else if (edge.equals("friends") && method == HttpMethod.GET) {
                if (friends.containsKey(token.userId)) {
                    for (String friend : friends.get(token.userId)) data.put(new JSONObject().put("id", friend));
                }
            } else {
                throw new FacebookException("Unknown path " + path);
            }
            return new JSONObject().put("data", data);
        }
    }

    // ---- Test-facing: the data the Graph holds ----

    /** Forgets all Graph data and the current token. */
    public static synchronized void reset() {
        users.clear();
        friends.clear();
        requests.clear();
        achievements.clear();
        scores.clear();
        AccessToken.setCurrent(null);
        CallbackManagerImpl.lastRequestCode = 0;
    }

    /** A user profile; the picture (with a cache key made from its URL) only when a URL is given. */
    public static synchronized void addUser(String id, String name, String pictureUrl) {
        try {
            JSONObject user = new JSONObject().put("id", id).put("name", name);
            if (pictureUrl != null) {
                user.put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)
                        .put("cache_key", Integer.toHexString(pictureUrl.hashCode()))));
            }
            users.put(id, user);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Makes the users friends of id (both ways). */
    public static synchronized void addFriends(String id, String... friendIds) {
        for (String friend : friendIds) {
            if (!friends.containsKey(id)) friends.put(id, new LinkedHashSet<String>());
            if (!friends.containsKey(friend)) friends.put(friend, new LinkedHashSet<String>());
            friends.get(id).add(friend);
            friends.get(friend).add(id);
        }
    }

    /** An app request of app from a user (null: the app itself) to each recipient (data may be null); returns its id. */
    public static synchronized String addAppRequest(String appId, String from, String data, List<String> to) {
        String id = String.valueOf(++lastRequestId);
        try {
            for (String recipient : to) {
                JSONObject request = new JSONObject().put("id", id).put("app", appId).put("to", recipient).put("from", from);
                if (data != null) request.put("data", data);
                requests.add(request);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return id;
    }

    /** Stores a user's score in an app. */
    public static synchronized void putScore(String appId, String userId, int score) {
        if (!scores.containsKey(userId)) scores.put(userId, new LinkedHashMap<String, Integer>());
        scores.get(userId).put(appId, score);
    }

    /** Answers a GET at once, as the Graph would: the body, or null on error. */
    public static JSONObject get(AccessToken token, String path) {
        return newGraphPathRequest(token, path, null).answer().jsonObject;
    }
}
