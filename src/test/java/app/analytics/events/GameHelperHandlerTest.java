/*
 * Drives module 1's Play Games commands through send() and checks each reply's code and a1 status
 * against the GamesService that the tests seed and read back. only() accepts a single module-1
 * reply and returns it. signInScreen() answers the sign-in activity that command 2 starts, and
 * signIn() chains the two. restart() rebuilds the activity so start-up login can be observed with
 * service state set beforehand. Most commands are tried once signed out, then again after
 * signIn(), so each test's order of steps matters.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.games.internal.GamesService;

import com.dorbebex.anative.NativeTestBase;
import com.dorbebex.gamenative.GameNativeActivity;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Module 1, Play Games: the commands, then the rules they rest on. */
public class GameHelperHandlerTest extends NativeTestBase {

    /**
     * Looked up on each call rather than kept in a field, so it always follows the current
     * activity field, which restart() replaces.
     */
    GamesService games() {
        return GamesService.of(activity);
    }

    /**
     * Fails unless exactly one reply arrived; the failure message lists them all. The reply must
     * come from module 1 ("co") with the expected code and a1. The reply is returned so callers
     * can read its "d". The request id "r" is not checked.
     */
    static JSONObject only(List<JSONObject> replies, int code, int a1) throws Exception {
        assertEquals(replies.toString(), 1, replies.size());
        JSONObject reply = replies.get(0);
        assertEquals(1, reply.getInt("co"));
        assertEquals(code, reply.getInt("c"));
        assertEquals(a1, reply.getInt("a1"));
        return reply;
    }

    /** The user finishes (ok) or cancels the sign-in screen that must be showing. */
    List<JSONObject> signInScreen(boolean ok) {
        // The screen must already have been started for a result with request code 9001; taking it
        // from the shadow means each screen is answered only once.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, screen.requestCode);
        if (ok) {
            // p1 is signed in on the service before the result is delivered, so the reply to
            // RESULT_OK already carries p1. The photo Uri is what lets initLogin find a non-empty
            // "p".
            games().signIn("p1", "Ann", Uri.fromFile(new File("res/drawable/app_icon.png")), null);
        }
        shadowOf(activity).receiveResult(screen.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        return replies();
    }

    /** Signs p1 in through command 2's sign-in screen. */
    void signIn() {
        send(1, 2, 0, 0, 0, null);
        signInScreen(true);
    }

    /**
     * Tears the activity down fully before building a new one, so the next start-up runs against
     * whatever service state (player, connectDelayMs) the test set first.
     */
    void restart() {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(GameNativeActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void initLogin() throws Exception {
        // Command 1 while signed out answers code 1 with a1 3.
        only(send(1, 1, 4, 0, 0, null), 1, 3);
        signIn();
        // With p1 1 the reply's "d" carries the player's id, name and photo.
        JSONObject d = only(send(1, 1, 5, 1, 0, null), 1, 1).getJSONObject("d");
        assertEquals("p1", d.getString("i"));
        assertEquals("Ann", d.getString("n"));
        assertTrue(d.getString("p").length() > 0);
        // size 2 wants the hi-res image, which p1 lacks
        assertFalse(only(send(1, 1, 6, 2, 0, null), 1, 1).getJSONObject("d").has("p"));
    }

    @Test
    public void userSignIn() throws Exception {
        // A cancelled screen answers a1 3, like the signed-out login above it; command 2 itself
        // stays silent until the screen closes.
        only(send(1, 1, 1, 0, 0, null), 1, 3);
        assertTrue(send(1, 2, 2, 0, 0, null).isEmpty());
        only(signInScreen(false), 1, 3);
        send(1, 2, 3, 0, 0, null);
        assertEquals("p1", only(signInScreen(true), 1, 1).getJSONObject("d").getString("i"));
    }

    @Test
    public void submitScore() throws Exception {
        // A score sent while signed out gets no reply and never reaches the service log.
        assertTrue(send(1, 16, 1, 0, 0, "{\"l\":\"b\",\"s\":120}").isEmpty());
        assertTrue(games().log.isEmpty());
        signIn();
        assertTrue(send(1, 16, 2, 0, 0, "{\"l\":\"b\",\"s\":120}").isEmpty());
        assertEquals(Long.valueOf(120), games().score("b"));
    }

    @Test
    public void getScore() throws Exception {
        // Signed out, command 17 answers code 19 with a1 2.
        only(send(1, 17, 1, 1, 0, "{\"l\":\"b\"}"), 19, 2);
        signIn();
        games().postScore("b", "f1", "Bo", 200, true);
        games().postScore("b", "x1", "Cy", 300, false);
        send(1, 16, 2, 0, 0, "{\"l\":\"b\",\"s\":120}");
        // With p1 1 only friends rank: f1's 200 is above the player's 120 and x1 is not a friend,
        // so the rank is 2.
        JSONObject social = only(send(1, 17, 3, 1, 0, "{\"l\":\"b\"}"), 19, 1).getJSONObject("d");
        assertEquals(120, social.getLong("s"));
        assertEquals(2, social.getLong("r"));
        // With p1 0 everyone ranks: both 200 and 300 are above 120, so the rank is 3.
        assertEquals(3, only(send(1, 17, 4, 0, 0, "{\"l\":\"b\"}"), 19, 1).getJSONObject("d").getLong("r"));
    }

    @Test
    public void showScreens() throws Exception {
        // Signed out, the leaderboard command is silent, command 22 answers 29 with a1 2, and
        // neither starts an activity.
        assertTrue(send(1, 18, 1, 0, 0, "{\"l\":\"b\"}").isEmpty());
        only(send(1, 22, 2, 0, 0, null), 29, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        signIn();
        assertTrue(send(1, 18, 3, 0, 0, "{\"l\":\"b\"}").isEmpty());
        // Signed in, the leaderboard screen starts for a result with code 20000 and the board id
        // "b" as an extra.
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20000, board.requestCode);
        assertEquals("b", board.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        only(send(1, 22, 4, 0, 0, null), 29, 1);
        assertEquals(30000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void loadAchievements() throws Exception {
        // Signed out, command 19 answers code 20 with a1 2.
        only(send(1, 19, 1, 0, 0, null), 20, 2);
        games().defineAchievement("std", false, 0, false);
        games().defineAchievement("inc", true, 8, false);
        signIn();
        games().incrementAchievement(null, "inc", 3, null, null);
        JSONObject d = only(send(1, 19, 2, 0, 0, null), 20, 1).getJSONObject("d");
        // Entries keep definition order. The standard one shows 0, and the incremental one shows
        // progress as a whole percentage: 3 of 8 steps is 37.5, truncated to 37.
        assertEquals("[{\"i\":\"std\",\"p\":0},{\"i\":\"inc\",\"p\":37}]", d.getJSONArray("l").toString());
    }

    @Test
    public void reportAchievement() throws Exception {
        games().defineAchievement("inc", true, 10, false);
        signIn();
        // Even signed in, a report made before any command 19 load fails with a1 2; after the load
        // the same report succeeds.
        only(send(1, 20, 1, 0, 0, "{\"a\":\"inc\",\"p\":4}"), 22, 2);
        send(1, 19, 2, 0, 0, null);
        only(send(1, 20, 3, 0, 0, "{\"a\":\"inc\",\"p\":4}"), 22, 1);
        // An achievement id the service never defined fails with a1 2.
        only(send(1, 20, 4, 0, 0, "{\"a\":\"nope\",\"p\":100}"), 22, 2);
        assertEquals(4, games().achievement("inc")[1]);
    }

    @Test
    public void friendsBestScore() throws Exception {
        only(send(1, 21, 1, 0, 0, "{\"l\":\"b\"}"), 21, 2);
        signIn();
        send(1, 16, 2, 0, 0, "{\"l\":\"b\",\"s\":500}");
        games().postScore("b", "f1", "Bo", 300, true);
        // The friend's 300 is returned although the player's own 500 is higher, so the player's
        // own score is left out.
        assertEquals(300, only(send(1, 21, 3, 0, 0, "{\"l\":\"b\"}"), 21, 1).getJSONObject("d").getLong("s"));
    }

    @Test
    public void statusQueriesAndEvents() throws Exception {
        // Command 24 answers code 23 with a1 1 even while signed out.
        only(send(1, 24, 1, 0, 0, null), 23, 1);
        // the shipped config has saved games off
        only(send(1, 29, 2, 0, 0, null), 28, 2);
        // An event sent while signed out is silent and not counted; the map below holds only the
        // signed-in call, whose p1 2 is the amount added to "e".
        assertTrue(send(1, 30, 3, 2, 0, "{\"n\":\"e\"}").isEmpty());
        signIn();
        assertTrue(send(1, 30, 4, 2, 0, "{\"n\":\"e\"}").isEmpty());
        assertEquals(Collections.singletonMap("e", 2L), games().events);
    }

    @Test
    public void loginWaitsForTheSignInStateUntilTheDelay() throws Exception {
        games().signIn("p1", "Ann", null, null);
        games().connectDelayMs = 1000;
        restart();
        // p2 is the wait in seconds, as the idle times show. With a 1 s connect delay and a 3 s
        // wait, one signed-in reply (a1 1) comes after 1 s and nothing follows.
        assertTrue(send(1, 1, 1, 0, 3, null).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        only(replies(), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(replies().isEmpty());
        // the delay runs out first: signed out now, and the late sign-in still answers
        games().connectDelayMs = 5000;
        restart();
        // With a 5 s delay and a 2 s wait, a1 3 is sent at 2 s and the sign-in at 5 s then sends
        // a1 1 as well.
        assertTrue(send(1, 1, 2, 0, 2, null).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        only(replies(), 1, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        only(replies(), 1, 1);
    }

    @Test
    public void hiddenIncrementalIsRevealedOnce() throws Exception {
        games().defineAchievement("h", true, 10, true);
        signIn();
        send(1, 19, 1, 0, 0, null);
        only(send(1, 20, 2, 0, 0, "{\"a\":\"h\",\"p\":3}"), 22, 1);
        only(send(1, 20, 3, 0, 0, "{\"a\":\"h\",\"p\":5}"), 22, 1);
        // a value not above the last one adds nothing
        only(send(1, 20, 4, 0, 0, "{\"a\":\"h\",\"p\":5}"), 22, 1);
        // The hidden achievement is revealed once, then only the rise above the last reported
        // value is sent: 3, then 5 - 3 = 2, then nothing for the repeated 5.
        assertEquals("[reveal h, increment h 3, increment h 2]", games().log.toString());
        assertEquals(1, games().achievement("h")[0]);
        assertEquals(5, games().achievement("h")[1]);
    }

    @Test
    public void standardUnlocksOnlyAt100() throws Exception {
        // p 99 answers a1 2 and leaves index 0 at 1; only p 100 answers a1 1 and turns it to 0.
        games().defineAchievement("s", false, 0, false);
        signIn();
        send(1, 19, 1, 0, 0, null);
        only(send(1, 20, 2, 0, 0, "{\"a\":\"s\",\"p\":99}"), 22, 2);
        assertEquals(1, games().achievement("s")[0]);
        only(send(1, 20, 3, 0, 0, "{\"a\":\"s\",\"p\":100}"), 22, 1);
        assertEquals(0, games().achievement("s")[0]);
    }

    @Test
    public void friendsBestSkipsThePlayerAndRetriesOnceOverEveryone() throws Exception {
        signIn();
        send(1, 16, 1, 0, 0, "{\"l\":\"b\",\"s\":500}");
        // no friend on b: the retry over the public collection finds a stranger
        games().postScore("b", "x1", "Cy", 900, false);
        // Only x1, who is not a friend, has posted on b; the reply still brings 900, found by the
        // retry over everyone.
        assertEquals(900, only(send(1, 21, 2, 0, 0, "{\"l\":\"b\"}"), 21, 1).getJSONObject("d").getLong("s"));
        // nobody else on c: one retry, then the failure
        send(1, 16, 3, 0, 0, "{\"l\":\"c\",\"s\":500}");
        only(send(1, 21, 4, 0, 0, "{\"l\":\"c\"}"), 21, 2);
    }
}
