/*
 * Exercises module 1's saved games on the save named "slot", signed in as p1. write() sends
 * command 27 with the text Base64-encoded, p1 as the auto-resolve flag and p2 as the revision.
 * read() sends command 26 and returns the decoded text after checking the echoed "i" and name. A
 * write on a revision older than the stored one is accepted. The next write then answers as a
 * command 26 conflict until a write with auto-resolve 1 clears it.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;

import com.google.android.gms.games.internal.GamesService;

import com.dorbebex.anative.NativeTestBase;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Module 1, saved games: command 27 writes, command 26 reads, and a stale write's conflict. */
public class SavedGamesTest extends NativeTestBase {

    /** Signs p1 in through command 2's sign-in screen. */
    void signIn() {
        send(1, 2, 0, 0, 0, null);
        GamesService.of(activity).signIn("p1", "Ann", null, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Collects and drops the sign-in reply, so each test starts with no pending replies.
        replies();
    }

    /**
     * Unlike the Play Games test's helper, this also checks the request id "r".
     */
    static JSONObject only(List<JSONObject> replies, int code, int id, int a1) throws Exception {
        assertEquals(replies.toString(), 1, replies.size());
        JSONObject reply = replies.get(0);
        assertEquals(1, reply.getInt("co"));
        assertEquals(code, reply.getInt("c"));
        assertEquals(id, reply.getInt("r"));
        assertEquals(a1, reply.getInt("a1"));
        return reply;
    }

    /** Command 27: writes text as the save "slot" at revision; p1 1 resolves a conflict. */
    List<JSONObject> write(int id, int autoResolve, int revision, String text) {
        // Flag 0 is Base64.DEFAULT, which ends the output with a line break; trim() drops it
        // before it goes into the JSON.
        String p = Base64.encodeToString(text.getBytes(), 0).trim();
        return send(1, 27, id, autoResolve, revision, "{\"n\":\"slot\",\"p\":\"" + p + "\"}");
    }

    /** Command 26: reads the save "slot"; the reply's text. */
    String read() throws Exception {
        // The read is sent with id 9 but its reply carries "r" 0.
        JSONObject d = only(send(1, 26, 9, 0, 0, "{\"n\":\"slot\",\"i\":\"u1\"}"), 25, 0, 1).getJSONObject("d");
        assertEquals("u1", d.getString("i"));
        assertEquals("slot", d.getString("n"));
        return text(d);
    }

    static String text(JSONObject d) throws Exception {
        return new String(Base64.decode(d.getString("p"), 0));
    }

    @Test
    public void writeThenRead() throws Exception {
        signIn();
        only(write(3, 0, 1, "level 4"), 27, 3, 1);
        assertEquals("level 4", read());
        only(write(4, 0, 2, "level 5"), 27, 4, 1);
        assertEquals("level 5", read());
    }

    @Test
    public void newSaveIsEmptyAndSignedOutFails() throws Exception {
        // Signed out, both the read (code 25) and the write (code 27) answer a1 2.
        only(send(1, 26, 1, 0, 0, "{\"n\":\"slot\",\"i\":\"u1\"}"), 25, 0, 2);
        only(write(2, 0, 1, "x"), 27, 2, 2);
        signIn();
        JSONObject d = only(send(1, 26, 1, 0, 0, "{\"n\":\"slot\",\"i\":\"u1\"}"), 25, 0, 1).getJSONObject("d");
        assertEquals("slot", d.getString("n"));
        // A save never written comes back with its name and no "p".
        assertFalse(d.has("p"));
        only(send(1, 27, 5, 0, 1, "{\"n\":\"slot\",\"p\":\"A\"}"), 27, 5, 2);
    }

    @Test
    public void staleWriteIsReportedThenResolved() throws Exception {
        signIn();
        only(write(1, 0, 2, "stored"), 27, 1, 1);
        // written on revision 1, older than the stored 2: accepted, and the next open reports it
        only(write(2, 0, 1, "stale"), 27, 2, 1);
        assertEquals("stored", read());
        // The stale write has left a conflict, so this write at revision 3 answers code 26 under
        // its own id and carries the stored text, not "merged".
        JSONObject conflict = only(write(3, 0, 3, "merged"), 26, 3, 1);
        assertEquals("stored", text(conflict.getJSONObject("d")));
        // not resolved: still a conflict
        only(write(4, 0, 3, "merged"), 26, 4, 1);
        // Auto-resolve 1 clears the conflict: the write lands and later revisions work normally.
        only(write(5, 1, 3, "merged"), 27, 5, 1);
        assertEquals("merged", read());
        only(write(6, 0, 4, "next"), 27, 6, 1);
        assertEquals("next", read());
    }
}
