/*
 * Drives module 5, which loads banner, interstitial and rewarded ads and resolves the user's ad
 * consent. It runs first with the shipped config, where there are no ad units, and then with a
 * config rebuilt by withUnits. ConsentInformation answers after answerDelayMillis of main-looper
 * time, and later advances that clock and collects the replies produced meanwhile. The network
 * country chosen in withUnits decides whether consent settles without a form or opens the consent
 * form, whose page is driven through ConsentForm.follow. Loads requested while consent is open are
 * held in the pending flags and run once it resolves.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import ads.banner.AdContainer;
import ads.banner.LoadState;
import app.host.ModuleListener;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeTestBase;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.lanrano.ads.Admob;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedLooper;
import social.facebook.SocialSession;
import tracking.TrackingSdk;

/** Module 5: the commands with the shipped config, then the rules with ad units configured. */
public class ConsentFlowTest extends NativeTestBase {
    /**
     * The consent init payload: "p" is the privacy page URL and "i" the publisher id. A blank "i"
     * makes init fail.
     */
    static final String CONSENT = "{\"p\":\"https://example.com/privacy\",\"i\":\"pub-1\"}";

    /**
     * One LoadState per ad unit, with retryCount taken from the matching count, so units(2, 3)
     * builds two units with counts 2 and 3.
     */
    static LoadState[] units(int... counts) {
        LoadState[] out = new LoadState[counts.length];
        for (int i = 0; i < counts.length; i++) {
            out[i] = new LoadState();
            out[i].retryCount = counts[i];
        }
        return out;
    }

    /** The shipped config with ad units: banner the Admob stand-in, two interstitial, two rewarded. */
    public static ModuleListener withUnits(ModuleListener shipped) {
        // Builds one banner unit, two interstitial units and two rewarded units, and keeps the
        // shipped key, debug flag, salt and cert hashes. store and flags are not constructor
        // arguments, so they are copied afterwards.
        ModuleListener c = new ModuleListener(units(1), units(2, 3), units(4, 5), shipped.publicKey,
                shipped.allowDebug, shipped.salt, shipped.certHashes);
        c.store = shipped.store;
        c.flags = shipped.flags;
        return c;
    }

    ConsentFlow flow() {
        // Module 5 is created on first request and then reused, so it keeps whatever config the
        // activity held at that moment.
        return (ConsentFlow) ANative.instance.getOrCreateModule(5);
    }

    ConsentFlow withUnits(String country) {
        // The config is swapped before flow() so that the module is built with ad units. The
        // country set next places the user outside ("us") or inside ("de") the EEA.
        activity.config = withUnits(activity.getConfig());
        shadowOf((TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso(country);
        return flow();
    }

    /** Replies as "c r a1 a2", comma separated. */
    static String got(List<JSONObject> replies) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : replies) {
            out.add(r.optInt("c") + " " + r.optInt("r") + " " + r.optInt("a1") + " " + r.optInt("a2"));
        }
        return String.join(", ", out);
    }

    String later(long millis) {
        // Runs main-looper tasks due within the given virtual time, so later(1000) fires a consent
        // answer delayed by 1000 ms, then drains the replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return got(replies());
    }

    /** The banner loads on its own thread: runs the main looper as that load's messages arrive. */
    void awaitLoad(AdContainer banner) {
        // Polls at most 50 times, each waiting up to 5000 ms for a message from the load thread.
        // It drains replies after each poll so they don't leak into the test's next check; the
        // final assert fails if the load is still running.
        for (int i = 0; i < 50 && banner.loading; i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(5000);
            replies();
        }
        assertFalse(banner.loading);
    }

    /**
     * With the shipped config, show (command 1) adds the banner container to the content frame but
     * leaves it unable to load, and hide (command 2) only marks it not visible. Neither replies.
     */
    @Test
    public void bannerShowAndHideAddAnEmptyContainer() {
        assertEquals("", got(send(5, 1, 1, 0, 0, null)));
        AdContainer banner = flow().bannerView;
        assertSame(activity.getContentFrame(), banner.getParent());
        assertFalse(banner.canLoad);
        assertEquals("", got(send(5, 2, 2, 0, 0, null)));
        assertFalse(flow().visible);
    }

    @Test
    public void interstitialLoadAndShowAnswerNothing() {
        assertEquals("", got(send(5, 3, 1, 0, 0, null)));
        assertEquals("", got(send(5, 4, 2, 0, 0, null)));
        assertFalse(flow().interstitial.enabled);
    }

    @Test
    public void rewardedLoadAndShowAnswerNothing() {
        assertEquals("", got(send(5, 5, 1, 0, 0, null)));
        assertEquals("", got(send(5, 6, 2, 0, 0, null)));
        assertFalse(flow().rewarded.enabled);
    }

    /**
     * Command 7 asks whether a rewarded ad is ready; with none loaded it answers code 5 with a1 2.
     */
    @Test
    public void rewardedAvailableAnswersNo() {
        assertEquals("5 7 2 0", got(send(5, 7, 7, 0, 0, null)));
    }

    /**
     * With no ad units configured, consent init (command 8) settles at once with code 6 and a1 2,
     * with or without a payload. It turns tracking events back on and marks the session for an
     * update.
     */
    @Test
    public void consentInitWithNoAdSourcesAppliesPersonalized() {
        TrackingSdk.eventsEnabled = false;
        assertEquals("6 0 2 0", got(send(5, 8, 3, 0, 0, CONSENT)));
        assertEquals("6 0 2 0", got(send(5, 8, 4, 0, 0, "{}")));
        assertTrue(TrackingSdk.eventsEnabled);
        assertTrue(((SocialSession) activity.getConfig().store).hasPendingUpdate);
    }

    /**
     * Command 9 opens the consent form; with no privacy URL known it fails at once with a1 2 and
     * a2 3.
     */
    @Test
    public void consentFormWithNoPrivacyUrlFails() {
        assertEquals("7 9 2 3", got(send(5, 9, 9, 0, 0, null)));
    }

    /**
     * The consent answer is delayed 1000 ms, so the interstitial and rewarded loads sent meanwhile
     * are only flagged as pending. After the answer, each runs once over its units and fails
     * (codes 1 and 3, a1 2), and neither retries in the next 5000 ms.
     */
    @Test
    public void consentDefersLoadsUntilItResolves() {
        ConsentFlow flow = withUnits("us");
        ConsentInformation.getInstance(activity).answerDelayMillis = 1000;
        assertEquals("", got(send(5, 8, 1, 0, 0, CONSENT)));
        assertEquals("", got(send(5, 3, 2, 0, 0, null)));
        assertEquals("", got(send(5, 5, 3, 0, 0, null)));
        assertTrue(flow.pendingInterstitial && flow.pendingRewarded);
        // outside the EEA: personalized, then each held load walks its units once and finds no ad
        assertEquals("6 0 2 0, 1 0 2 0, 3 0 2 0", later(1000));
        assertFalse(flow.pendingInterstitial || flow.pendingRewarded || flow.npa);
        assertEquals("", later(5000));
    }

    /**
     * Destroying the activity before consent resolves clears the held loads, so the late answer
     * yields only the consent reply.
     */
    @Test
    public void loadsHeldByConsentAreDroppedWhenTheActivityIsDestroyed() {
        ConsentFlow flow = withUnits("us");
        ConsentInformation.getInstance(activity).answerDelayMillis = 1000;
        send(5, 8, 1, 0, 0, CONSENT);
        send(5, 3, 2, 0, 0, null);
        send(5, 5, 3, 0, 0, null);
        controller.pause().stop().destroy();
        assertEquals("6 0 2 0", later(1000));
        assertFalse(flow.pendingInterstitial || flow.pendingRewarded);
    }

    /**
     * With the answer 5000 ms away, init gives up within 3000 ms with a1 -1 and flags a consent
     * update. The answer at 5000 ms is still applied: it replies a1 2 and clears the flag.
     */
    @Test
    public void consentTimesOutAndStillTakesTheLateAnswer() {
        ConsentFlow flow = withUnits("us");
        ConsentInformation.getInstance(activity).answerDelayMillis = 5000;
        assertEquals("", got(send(5, 8, 1, 0, 0, CONSENT)));
        assertEquals("6 0 -1 0", later(3000));
        assertTrue(flow.needsConsentUpdate);
        assertEquals("6 0 2 0", later(2000));
        assertFalse(flow.needsConsentUpdate);
    }

    /**
     * Inside the EEA, init loads the consent form from the app's assets and shows its dialog on
     * load_complete. Dismissing with non_personalized replies a1 1 and a2 2, sets npa and turns
     * tracking events off. A later init answers from that saved choice with no form.
     */
    @Test
    public void theEeaAsksTheFormAndTheSavedChoiceAnswersLater() {
        TrackingSdk.eventsEnabled = true;
        ConsentFlow flow = withUnits("de");
        assertEquals("", got(send(5, 8, 1, 0, 0, CONSENT)));
        ConsentForm form = flow.consentForm;
        assertEquals(ConsentForm.LoadState.LOADING, form.loadState);
        assertEquals("file:///android_asset/consentform.html", shadowOf(form.webView).getLastLoadedUrl());
        ConsentForm.follow("consent://?action=load_complete");
        assertTrue(form.dialog.isShowing());
        ConsentForm.follow("consent://?action=dismiss&status=non_personalized");
        assertEquals("6 0 1 2", got(replies()));
        assertTrue(flow.npa && !form.dialog.isShowing());
        assertFalse(TrackingSdk.eventsEnabled);
        assertEquals("6 0 1 2", got(send(5, 8, 2, 0, 0, CONSENT)));
        assertNull(flow.consentForm);
        // a form that loads while paused is shown on resume; its choice replaces the saved one
        send(5, 9, 3, 0, 0, null);
        // A form that finishes loading while the activity is paused isn't shown until resume. Its
        // personalized choice then replies under request 3 with a2 1, clears npa, and later inits
        // report a2 1.
        controller.pause();
        ConsentForm.follow("consent://?action=load_complete");
        assertFalse(ConsentForm.latest.dialog.isShowing());
        controller.resume();
        assertTrue(ConsentForm.latest.dialog.isShowing());
        ConsentForm.follow("consent://?action=dismiss&status=personalized");
        assertEquals("7 3 1 1", got(replies()));
        assertFalse(flow.npa);
        assertEquals("6 0 1 1", got(send(5, 8, 4, 0, 0, CONSENT)));
    }

    /**
     * A blank publisher id fails init at once with a1 -1. A form whose page load reports an error
     * replies a1 2 and a2 3 under its request id.
     */
    @Test
    public void blankPublisherIdAndFormErrorsFail() {
        ConsentFlow flow = withUnits("de");
        assertEquals("6 0 -1 0", got(send(5, 8, 1, 0, 0, "{\"p\":\"https://example.com/privacy\",\"i\":\" \"}")));
        assertEquals("", got(send(5, 9, 2, 0, 0, null)));
        ConsentForm form = flow.consentForm;
        shadowOf(form.webView).getWebViewClient().onReceivedError(form.webView, -2, "offline", "file:///android_asset/consentform.html");
        assertEquals("7 2 2 3", got(replies()));
        // the failed form is held for a second: a request meanwhile fails, one after it opens
        assertEquals("7 3 2 3", got(send(5, 9, 3, 0, 0, null)));
        // The failed form is held for one second. Request 3, inside that second, fails at once;
        // after later(1000), request 4 creates a new form and waits for it without replying.
        later(1000);
        assertEquals("", got(send(5, 9, 4, 0, 0, null)));
        assertTrue(flow.consentForm != form && flow.consentForm != null);
    }

    /**
     * Admob.fill is a static switch read by the banner load, so the test sets it back to false at
     * the end for the tests that follow. Before consent the banner doesn't load. Consent starts
     * the load, and with no fill the container stays empty and hidden.
     */
    @Test
    public void bannerShowsOnlyAFilledStandInAndHides() {
        Admob.fill = false;
        ConsentFlow flow = withUnits("us");
        send(5, 1, 1, 0, 0, null);
        AdContainer banner = flow.bannerView;
        assertFalse(banner.loading);
        send(5, 8, 2, 0, 0, CONSENT);
        awaitLoad(banner);
        assertTrue(banner.adView == null && !banner.visible && banner.getChildCount() == 0);
        Admob.fill = true;
        // With fill on, a new show loads and attaches the ad view inside the container, visible
        // and showing.
        send(5, 1, 3, 0, 0, null);
        awaitLoad(banner);
        assertTrue(banner.adView instanceof Admob && banner.visible && banner.showing);
        assertSame(banner, banner.adView.getParent());
        // Hide replies nothing, and the ad view turns GONE only once later(1000) has run the
        // delayed step.
        assertEquals("", got(send(5, 2, 4, 0, 0, null)));
        later(1000);
        assertEquals(View.GONE, banner.adView.getVisibility());
        Admob.fill = false;
    }

    /**
     * With no consent request, loads run directly: each walks its units and fails, leaving the
     * interstitial's current index at 0, while the availability query still answers a1 1.
     */
    @Test
    public void interstitialAndRewardedWalkTheirUnits() {
        ConsentFlow flow = withUnits("us");
        assertEquals("1 0 2 0", got(send(5, 3, 1, 0, 0, null)));
        assertEquals(0, flow.interstitial.currentIndex);
        assertEquals("", got(send(5, 4, 2, 0, 0, null)));
        assertEquals("3 0 2 0", got(send(5, 5, 3, 0, 0, null)));
        assertEquals("5 4 1 0", got(send(5, 7, 4, 0, 0, null)));
        // the networks report through the rotators' handlers: rewarded closed with a reward, and
        // the interstitial suppressed
        flow.rewarded.handler.obtainMessage(2, 0, 1).sendToTarget();
        // Message 2 on the rewarded handler with arg2 1 replies code 4 with a2 1, which is the
        // reward.
        assertEquals("4 0 2 1", got(replies()));
        // Message 2 on the interstitial handler with arg1 1 replies code 2 with a1 1.
        flow.interstitial.handler.obtainMessage(2, 1, 0).sendToTarget();
        assertEquals("2 0 1 0", got(replies()));
        // the loads made before consent run again once it resolves
        assertEquals("6 0 2 0, 1 0 2 0, 3 0 2 0", got(send(5, 8, 5, 0, 0, CONSENT)));
    }
}
