/*
 * Exercises module 4's command 13, whose fourth send argument picks a Facebook sub-command: game
 * request, init, login or logout, share, deleting app requests, achievements, scores, profiles or
 * friends. GraphRequest is seeded through its static addUser, addFriends, addAppRequest and
 * putScore methods and read back with get, so each test checks both the replies and the Graph
 * state the command left. Sub-commands that open a dialog reply only once answer supplies an
 * outcome. ANative.onMessage delivers a command without collecting replies, which leaves its Graph
 * requests in flight until replies or a later send processes them.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorbebex.anative.ANative;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import social.facebook.FacebookTestBase;
import social.facebook.SocialSession;

/** Module 4 command 13: one test per Facebook sub-command, and the rules they rest on. */
public class FacebookCommandsTest extends FacebookTestBase {

    /**
     * The ids of the achievements u1 holds on the Graph side, space separated in the order
     * returned; empty when there are none.
     */
    private String achievements() throws Exception {
        JSONArray data = com.facebook.GraphRequest.get(as("u1"), "me/achievements").getJSONArray("data");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            ids.append(data.getJSONObject(i).getJSONObject("data").getJSONObject("achievement").getString("id")).append(' ');
        }
        return ids.toString().trim();
    }

    /**
     * u1's score for this app only, skipping other apps' entries; 0 when this app has no entry.
     */
    private int score() throws Exception {
        JSONArray data = com.facebook.GraphRequest.get(as("u1"), "me/scores").getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getJSONObject("application").getString("id").equals(app())) {
                return data.getJSONObject(i).getInt("score");
            }
        }
        return 0;
    }

    /**
     * While logged out, sub-command 1 fails with outcome 2 and an error text in "e". When logged
     * in, it opens the request dialog and replies only once the dialog is answered, with the
     * recipients the dialog returned rather than those in "l". A cancelled dialog replies outcome
     * 2 with an empty payload.
     */
    @Test
    public void gameRequestRepliesWithItsIdAndRecipients() throws Exception {
        List<JSONObject> r = send(4, 13, 7, 1, 0, "{}");
        is(r.get(0), 7, 1, 2);
        assertEquals("User not logged in facebook", r.get(0).getJSONObject("d").getString("e"));
        login("u1");
        assertTrue(send(4, 13, 8, 1, 0, "{\"l\":[\"u2\"],\"t\":\"Help\",\"m\":\"Lives?\",\"d\":\"lives\"}").isEmpty());
        r = answer(true, "u2", "u3");
        is(r.get(0), 8, 1, 1);
        JSONObject d = r.get(0).getJSONObject("d");
        assertEquals("[\"u2\",\"u3\"]", d.getJSONArray("l").toString());
        // The request stored for u3 carries the id given in "r" and the "d" data sent with it.
        JSONObject sent = com.facebook.GraphRequest.get(as("u3"), "me/apprequests").getJSONArray("data").getJSONObject(0);
        assertEquals(d.getString("r"), sent.getString("id"));
        assertEquals("lives", sent.getString("data"));
        send(4, 13, 9, 1, 0, "{}");
        r = answer(false);
        is(r.get(0), 9, 1, 2);
        assertEquals(0, r.get(0).getJSONObject("d").length());
    }

    /**
     * Init (sub-command 2) before login reports outcome 2 with no payload. A login replies twice.
     * The first reply is the user status: app id, user id, name, picture, granted permissions and
     * token. The second lists the pending app requests for this app only, so the request from
     * other.app is left out.
     */
    @Test
    public void initLoginReportsTheStatusThenTheAppRequests() throws Exception {
        List<JSONObject> r = send(4, 13, 3, 2, 0, null);
        is(r.get(0), 0, 2, 2);
        assertTrue(r.get(0).isNull("d"));
        com.facebook.GraphRequest.addUser("u1", "Ann", "https://pics.example/ann.png");
        com.facebook.GraphRequest.addUser("u2", "Bob", "https://pics.example/bob.png");
        com.facebook.GraphRequest.addAppRequest(app(), "u2", "gift", Arrays.asList("u1"));
        com.facebook.GraphRequest.addAppRequest("other.app", "u2", null, Arrays.asList("u1"));
        r = login("u1");
        assertEquals(2, r.size());
        is(r.get(0), 0, 2, 1);
        JSONObject d = r.get(0).getJSONObject("d");
        assertEquals(app() + " u1 Ann https://pics.example/ann.png [\"public_profile\",\"user_friends\"]",
                d.get("a") + " " + d.get("u") + " " + d.get("n") + " " + d.get("h") + " " + d.get("p"));
        assertEquals(com.facebook.AccessToken.getCurrentAccessToken().token, d.getString("t"));
        is(r.get(1), 0, 6, 0);
        JSONArray l = r.get(1).getJSONObject("d").getJSONArray("l");
        assertEquals(1, l.length());
        JSONObject req = l.getJSONObject(0);
        assertEquals("gift u2 Bob https://pics.example/bob.png",
                req.get("d") + " " + req.get("fi") + " " + req.get("n") + " " + req.get("p"));
        // a request the app sent itself has no sender
        com.facebook.GraphRequest.addAppRequest(app(), null, "bonus", Arrays.asList("u1"));
        // Logs out so the next login reports the requests again. The app's own request comes
        // second, with no "fi" sender field.
        send(4, 13, 4, 3, 0, null);
        JSONObject own = login("u1").get(1).getJSONObject("d").getJSONArray("l").getJSONObject(1);
        assertEquals("bonus false", own.get("d") + " " + own.has("fi"));
    }

    /**
     * Sub-command 3 with a last argument of 1 logs in. A cancelled login and one ending in an
     * error both report outcome 2, and the error passes its text in "e". onActivityResult gets the
     * callback manager's last request code, so the result reaches the login callback.
     */
    @Test
    public void loginCancelledFailedOrForPublishing() throws Exception {
        send(4, 13, 1, 2, 0, null);
        send(4, 13, 2, 3, 1, "{}");
        List<JSONObject> r = answer(false);
        is(r.get(0), 0, 2, 2);
        assertTrue(r.get(0).isNull("d"));
        send(4, 13, 3, 3, 1, "{}");
        activity.onActivityResult(CallbackManagerImpl.lastRequestCode, Activity.RESULT_OK, CallbackManagerImpl.answer(true, "denied"));
        r = replies();
        is(r.get(0), 0, 2, 2);
        assertEquals("denied", r.get(0).getJSONObject("d").getString("e"));
        send(4, 13, 4, 3, 1, "{}");
        assertEquals("[\"public_profile\"]", answer(true, "u1").get(0).getJSONObject("d").get("p").toString());
        // A publish login asks for publish_actions alone, friends or not.
        send(4, 13, 5, 3, 1, "{\"p\":1,\"f\":1}");
        // A publish login ("p":1) asks for publish_actions and public_profile, without
        // user_friends even though "f" is 1.
        r = answer(true, "u1");
        assertEquals("[\"publish_actions\",\"public_profile\"]", r.get(0).getJSONObject("d").get("p").toString());
    }

    /**
     * Logout (sub-command 3, last argument 0) clears the current access token and resets the
     * session. The user id, token and achievement fields become null, the best score -2 and the
     * pending score 0. After that, friends (sub-command 12) fails with outcome 2.
     */
    @Test
    public void logoutClearsTheSession() throws Exception {
        com.facebook.GraphRequest.putScore(app(), "u1", 5);
        login("u1");
        // Posting 7 over the stored 5 makes 7 the session's best score.
        send(4, 13, 3, 9, 7, null);
        send(4, 13, 4, 8, 0, "{\"a\":\"a1\"}");
        SocialSession s = session();
        assertEquals("u1 7 [a1]", s.userId + " " + s.bestScore + " " + s.unlockedAchievements.keySet());
        List<JSONObject> r = send(4, 13, 7, 3, 0, null);
        is(r.get(0), 0, 2, 2);
        assertNull(com.facebook.AccessToken.getCurrentAccessToken());
        assertEquals("null null null null -2 0", s.accessToken + " " + s.userId + " " + s.unlockedAchievements + " "
                + s.pendingAchievements + " " + s.bestScore + " " + s.pendingScore);
        is(send(4, 13, 8, 12, 0, null).get(0), 8, 12, 2);
    }

    @Test
    public void logoutDropsTheGraphAnswersStillInFlight() throws Exception {
        com.facebook.GraphRequest.putScore(app(), "u1", 5);
        login("u1");
        // an achievements load and a score query in flight
        ANative.onMessage(4, 13, 1, 8, 0, "{\"a\":\"a1\"}");
        ANative.onMessage(4, 13, 2, 9, 7, null);
        send(4, 13, 3, 3, 0, null);
        SocialSession s = session();
        assertEquals("null null -2", s.unlockedAchievements + " " + s.pendingAchievements + " " + s.bestScore);
        assertEquals("", achievements());
        // an achievement post in flight
        login("u1");
        // An achievement post already sent survives logout: a3, still in flight when logout runs,
        // reaches the Graph along with a2.
        send(4, 13, 4, 8, 0, "{\"a\":\"a2\"}");
        ANative.onMessage(4, 13, 5, 8, 0, "{\"a\":\"a3\"}");
        send(4, 13, 6, 3, 0, null);
        assertEquals("a2 a3", achievements());
    }

    /**
     * Share (sub-command 4) opens the share activity carrying the "u" link and replies outcome 1
     * when the dialog succeeds. A cancelled open graph share ("a", "k", "o") replies outcome 2.
     */
    @Test
    public void shareRepliesWithTheDialogOutcome() throws Exception {
        assertTrue(send(4, 13, 6, 4, 0, "{\"u\":\"https://example.com/level/3\"}").isEmpty());
        assertEquals("https://example.com/level/3", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        is(answer(true).get(0), 6, 4, 1);
        send(4, 13, 7, 4, 0, "{\"a\":\"game:level\",\"k\":\"level\",\"o\":\"3\"}");
        is(answer(false).get(0), 7, 4, 2);
    }

    /**
     * Sub-command 7 deletes only the listed request ids and sends no reply, leaving the other
     * request from u2 in place.
     */
    @Test
    public void deleteRequestsRemovesThem() throws Exception {
        String id = com.facebook.GraphRequest.addAppRequest(app(), "u2", null, Arrays.asList("u1"));
        com.facebook.GraphRequest.addAppRequest(app(), "u2", null, Arrays.asList("u1"));
        login("u1");
        assertTrue(send(4, 13, 8, 7, 0, "{\"l\":[\"" + id + "\"]}").isEmpty());
        JSONArray left = com.facebook.GraphRequest.get(as("u1"), "me/apprequests").getJSONArray("data");
        assertEquals(1, left.length());
        assertNotEquals(id, left.getJSONObject(0).getString("id"));
    }

    /**
     * a1 is posted directly, so the Graph already holds it. While the unlocked list loads,
     * requested achievements queue once each in arrival order, so a2, a1, a2 become [a2, a1]. When
     * the load ends, the queue is cleared without replies, a1 isn't posted twice, and a3 is posted
     * once asked.
     */
    @Test
    public void achievementsQueueWhileTheUnlockedListLoads() throws Exception {
        login("u1");
        com.facebook.GraphRequest.newPostRequest(as("u1"), "me/achievements", new JSONObject().put("achievement", "a1"), null).executeAsync();
        replies();
        ANative.onMessage(4, 13, 1, 8, 0, "{\"a\":\"a2\"}");
        ANative.onMessage(4, 13, 2, 8, 0, "{\"a\":\"a1\"}");
        ANative.onMessage(4, 13, 3, 8, 0, "{\"a\":\"a2\"}");
        assertEquals(Arrays.asList("a2", "a1"), session().pendingAchievements);
        assertTrue(replies().isEmpty());
        assertNull(session().pendingAchievements);
        send(4, 13, 4, 8, 0, "{\"a\":\"a3\"}");
        assertEquals("a1 a2 a3", achievements());
        assertEquals(3, session().unlockedAchievements.size());
    }

    /**
     * Sub-command 9 first queries the stored best, 80, since the 500 belongs to another app.
     * During the query the best is -1 and the pending score keeps the highest asked, 90 of 50, 90
     * and 60. 90 beats 80 and is posted; 70 then isn't, while 100 replaces it.
     */
    @Test
    public void scoreQueriesTheBestBeforePosting() throws Exception {
        com.facebook.GraphRequest.putScore(app(), "u1", 80);
        com.facebook.GraphRequest.putScore("other.app", "u1", 500);
        login("u1");
        ANative.onMessage(4, 13, 1, 9, 50, null);
        ANative.onMessage(4, 13, 2, 9, 90, null);
        ANative.onMessage(4, 13, 3, 9, 60, null);
        assertEquals(-1, session().bestScore);
        assertEquals(90, session().pendingScore);
        assertTrue(replies().isEmpty());
        assertEquals(90, score());
        send(4, 13, 4, 9, 70, null);
        assertEquals(90, score());
        send(4, 13, 5, 9, 100, null);
        assertEquals(100, score());
    }

    /**
     * Sub-command 11 returns name and picture keyed by user id, for known users only, so u9 is
     * dropped. If none of the ids is known, it replies outcome 2.
     */
    @Test
    public void profilesOfKnownUsers() throws Exception {
        com.facebook.GraphRequest.addUser("u2", "Bob", "https://pics.example/bob.png");
        login("u1");
        List<JSONObject> r = send(4, 13, 6, 11, 0, "{\"l\":[\"u2\",\"u9\"]}");
        is(r.get(0), 6, 11, 1);
        JSONObject d = r.get(0).getJSONObject("d");
        assertEquals(1, d.length());
        assertEquals("Bob https://pics.example/bob.png", d.getJSONObject("u2").get("n") + " " + d.getJSONObject("u2").get("p"));
        is(send(4, 13, 7, 11, 0, "{\"l\":[\"u9\"]}").get(0), 7, 11, 2);
    }

    /**
     * Sub-command 12 lists the ids of the logged-in user's friends, in the order they were added.
     */
    @Test
    public void friendsAreListed() throws Exception {
        com.facebook.GraphRequest.addFriends("u1", "u2", "u3");
        login("u1");
        List<JSONObject> r = send(4, 13, 6, 12, 0, null);
        is(r.get(0), 6, 12, 1);
        assertEquals("[\"u2\",\"u3\"]", r.get(0).getJSONObject("d").getJSONArray("l").toString());
    }
}
