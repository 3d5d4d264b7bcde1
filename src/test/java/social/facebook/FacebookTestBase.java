package social.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorbebex.anative.NativeTestBase;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.rules.ExternalResource;

/** Module 4 command 13 (Facebook) through ANative.onMessage, with the stand-in Graph empty at start. */
public abstract class FacebookTestBase extends NativeTestBase {

    /** Clears the stand-in's Graph data and token before the activity starts and after the test. */
    @Rule
    public final ExternalResource graph = new ExternalResource() {
        @Override
        protected void before() {
            // Rules run before @Before, so the Graph is empty when the activity starts. Its data
            // is static and would otherwise leak between tests.
            com.facebook.GraphRequest.reset();
        }

        @Override
        protected void after() {
            com.facebook.GraphRequest.reset();
        }
    };

    protected String app() {
        return activity.getPackageName();
    }

    protected SocialSession session() {
        return (SocialSession) activity.getConfig().store;
    }

    /** A token of the user for reading the Graph as that user. */
    protected com.facebook.AccessToken as(String user) {
        // The expiry of Long.MAX_VALUE keeps the token valid for the whole test.
        return new com.facebook.AccessToken("t", app(), user, Arrays.asList("public_profile"), Long.MAX_VALUE);
    }

    /** The user answers the Facebook screen shown last: OK with the words, or cancel. */
    protected List<JSONObject> answer(boolean ok, String... words) {
        // The last screen's request code routes the result to its callback; false marks the answer
        // as no error.
        activity.onActivityResult(CallbackManagerImpl.lastRequestCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                CallbackManagerImpl.answer(false, words));
        return replies();
    }

    /** Sub-command 2 (init login), then a login (with friends) that the user completes as user. */
    protected List<JSONObject> login(String user) {
        send(4, 13, 1, 2, 0, null);
        // p1 3 is the login sub-command; "f" 1 asks for friends as well.
        send(4, 13, 2, 3, 1, "{\"f\":1}");
        return answer(true, user);
    }

    /**
     * Module 4 replies have code 9, with the sub-command in a1 and the status in a2. The reply is
     * printed on any mismatch.
     */
    protected static void is(JSONObject reply, int id, int sub, int status) throws Exception {
        assertEquals(reply.toString(), 4, reply.getInt("co"));
        assertEquals(reply.toString(), 9, reply.getInt("c"));
        assertEquals(reply.toString(), id, reply.getInt("r"));
        assertEquals(reply.toString(), sub, reply.getInt("a1"));
        assertEquals(reply.toString(), status, reply.getInt("a2"));
    }
}
