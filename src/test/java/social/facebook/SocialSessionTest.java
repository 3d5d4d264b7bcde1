/*
 * Tests how Facebook app requests reach the game as module 4 replies, through the FacebookTestBase
 * helpers. The first test covers an App Link carrying request_ids: it is answered before and after
 * login, and a link without request_ids is ignored. The second covers the unforced fetch on
 * resume, which a user gets at most once per 30 minutes. Shifting session().lastRequestTime back
 * stands in for waiting.
 */
package social.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The app-request events: request links, and the 30-minute throttle of unforced fetches. */
public class SocialSessionTest extends FacebookTestBase {

    @Test
    public void requestLinkAsksForLoginOrFetchesTheRequests() throws Exception {
        // After only init login, a link carrying request_ids gives one reply with sub 5, status 0,
        // and no fetch.
        send(4, 13, 1, 2, 0, null);
        controller.newIntent(com.facebook.applinks.AppLinkData.link("https://apps.example/game?request_ids=7"));
        List<JSONObject> r = replies();
        assertEquals(1, r.size());
        is(r.get(0), 0, 5, 0);
        controller.newIntent(com.facebook.applinks.AppLinkData.link("https://apps.example/game"));
        assertTrue(replies().isEmpty());
        assertEquals(1, login("u1").size());
        String id = com.facebook.GraphRequest.addAppRequest(app(), "u2", "gift", Arrays.asList("u1"));
        // Once logged in, the link's request id is fetched and comes back as the first entry of
        // "l" under sub 6.
        controller.newIntent(com.facebook.applinks.AppLinkData.link("https://apps.example/game?request_ids=" + id));
        r = replies();
        is(r.get(0), 0, 6, 0);
        assertEquals(id, r.get(0).getJSONObject("d").getJSONArray("l").getJSONObject(0).getString("i"));
    }

    @Test
    public void unforcedFetchesWaitHalfAnHourPerUser() throws Exception {
        com.facebook.GraphRequest.addAppRequest(app(), "u2", null, Arrays.asList("u1"));
        com.facebook.GraphRequest.addAppRequest(app(), "u1", null, Arrays.asList("u2"));
        // Two replies: the login and the fetch of the request waiting for u1.
        assertEquals(2, login("u1").size());
        controller.pause().resume();
        // A resume within 30 minutes of the last fetch sends nothing.
        assertTrue(replies().isEmpty());
        // Moving the last fetch 31 minutes into the past lets the next resume fetch again.
        session().lastRequestTime -= 31 * 60 * 1000;
        controller.pause().resume();
        is(replies().get(0), 0, 6, 0);
        send(4, 13, 2, 3, 1, "{}");
        List<JSONObject> r = answer(true, "u2");
        // Logging in as u2 fetches at once although u1 fetched moments ago, so the wait is per
        // user; the request's sender "fi" is u1.
        is(r.get(1), 0, 6, 0);
        assertEquals("u1", r.get(1).getJSONObject("d").getJSONArray("l").getJSONObject(0).getString("fi"));
    }
}
