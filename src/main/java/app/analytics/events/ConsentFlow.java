/*
 * Drives banner, interstitial and rewarded ads and the consent lookup behind them. It takes
 * numbered commands from Unity in handleCommand and reports loads, dismissals, failures and
 * consent outcomes back with sendStatus and sendMessage. Each ad is created on first request,
 * primed when the handler is active, and given any stored non-personalized choice. Command 8
 * starts requestConsentInfo, which may open a form through showConsentForm. While consent is
 * unresolved, ad loads are parked in the pending flags and replayed by clearPendingAds. Lookup
 * outcomes end in applyConsent, which does nothing once onDestroy has run.
 */
package app.analytics.events;

import android.app.Application;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.dorbebex.anative.ANative;

import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

import ads.banner.AdContainer;
import ads.banner.AdRotator;
import ads.banner.AdView;
import ads.banner.ContainerHandler;
import ads.banner.DefaultAdRotator;
import app.device.WeakHandler;
import app.host.AppContext;
import app.host.ModuleListener;
import app.listeners.Callbacks;
import social.facebook.SocialSession;
import tracking.TrackingSdk;
import tracking.UserSettings;
import tracking.events.lifecycle.LifecycleTracker;

public class ConsentFlow extends BaseHandler implements AdRotator.AdListener, WeakHandler.MessageListener {
    /**
     * What-code that onMessage treats as "drop the held consent form"; it is posted 1000 ms after
     * a form error.
     */
    private static final int MSG_CLEAR_FORM = 1;
    /**
     * Delivers the delayed MSG_CLEAR_FORM messages back to onMessage.
     */
    public WeakHandler handler;
    /**
     * Set by command 8 and cleared once a lookup or form settles the choice; while it is true,
     * tryPendingActions retries the lookup and ad loads are deferred. Failures and timeouts leave
     * it set, so a later deferred load or resume asks again.
     */
    public boolean needsConsentUpdate;
    public boolean destroyed;
    /**
     * Read together with npaSet: until npaSet is true, newly created ads get no NPA setting at
     * all.
     */
    public boolean npa;
    public boolean npaSet;
    /**
     * Keeps lookups from overlapping; it is cleared by either callback or by the three-second
     * fallback.
     */
    public boolean loadingInfo;
    /**
     * Last banner request from Unity: true after command 1, false after command 2. onResume
     * reshows the banner only when this is true.
     */
    public boolean visible;
    public String privacyUrl;
    public AdContainer bannerView;
    public AdRotator interstitial;
    public DefaultAdRotator rewarded;
    public String publisherId;
    public ConsentForm consentForm;
    /**
     * Set when a form finishes loading while paused; tryPendingActions shows it on the next resume
     * or deferred load.
     */
    public boolean formPending;
    /**
     * Loads requested while consent was unresolved; clearPendingAds performs them once it
     * resolves.
     */
    public boolean pendingInterstitial;
    public boolean pendingRewarded;

    /**
     * Receives the outcome of showConsentForm: onResult with the status the form closed with, or
     * onError when the form could not load or another form is still held.
     */
    public interface ConsentResultListener {
        void onError();

        void onResult(ConsentStatus status);
    }

    /**
     * Interstitial callbacks map onto two action codes. Load and dismiss report on action 1 with
     * status 1 and 2, and failure and progress report on action 2 with status 1 and 2. The
     * progress value itself is not forwarded.
     */
    @Override
    public void onAdLoaded() {
        sendStatus(1, 0, 1);
    }

    @Override
    public void onAdDismissed() {
        sendStatus(1, 0, 2);
    }

    @Override
    public void onAdFailed() {
        sendStatus(2, 0, 1);
    }

    @Override
    public void onAdProgress(int progress) {
        sendStatus(2, 0, 2);
    }

    @Override
    public void onMessage(Message msg, int id) {
        // Drops the held form after a delayed MSG_CLEAR_FORM, so a later showConsentForm can build
        // a new form instead of failing at once.
        if (msg.what == 1) {
            this.consentForm = null;
        }
    }

    public ConsentFlow(int id, ANative host, ModuleListener context) {
        super(id, host, context);
        this.handler = new WeakHandler(this);
    }

    /**
     * Commands 1 and 2 show and hide the banner. Commands 3 and 4 load the interstitial and call
     * its showPending, and 5 and 6 do the same for the rewarded ad. Command 7 reports whether the
     * rewarded ad is enabled, 8 starts the consent lookup and 9 opens the consent form. Other ids
     * are ignored.
     */
    @Override
    public void handleCommand(int msgId, int reqId, int status, int result, JSONObject data) {
        switch (msgId) {
            case 1:
                if (this.destroyed) {
                    return;
                }
                // Recorded even before the banner exists, so onResume can reshow it.
                this.visible = true;
                if (this.bannerView == null) {
                    AppContext act = this.bridge.activity;
                    this.bannerView = new AdContainer(act, this.adContext.primaryChain);
                    this.bannerView.setShowWithAlphaAnimation(true);
                    // Wraps content in both directions; gravity 81 is Gravity.BOTTOM |
                    // Gravity.CENTER_HORIZONTAL, which pins the banner at the bottom centre of the
                    // content frame.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    params.gravity = 81;
                    this.bannerView.setLayoutParams(params);
                    act.getContentFrame().addView(this.bannerView);
                    // A banner created while paused is not resumed here; onResume does that later.
                    if (this.active) {
                        this.bannerView.onResumeAd();
                    }
                    // An ad created after consent settles takes the stored choice straight away.
                    if (this.npaSet) {
                        this.bannerView.setConsentNPA(this.npa);
                    }
                }
                this.bannerView.show(0);
                return;
            case 2:
                // Only a banner that is showing and can load is hidden. Its pending MSG_HIDE_AD
                // messages are removed before the hide animation starts.
                if (!(this.bannerView == null || this.destroyed)) {
                    this.visible = false;
                    if (this.bannerView.showing && this.bannerView.canLoad) {
                        this.bannerView.showing = false;
                        this.bannerView.handler.removeMessages(ContainerHandler.MSG_HIDE_AD);
                        if (this.bannerView.visible) {
                            this.bannerView.startHideAnimation();
                        }
                    }
                }
                return;
            case 3:
                if (this.destroyed) {
                    return;
                }
                if (this.interstitial == null) {
                    this.interstitial = new AdRotator(this.bridge.activity, this.adContext.backupChain, this);
                    if (this.active) {
                        this.interstitial.getCurrentAd();
                    }
                    if (this.npaSet) {
                        this.interstitial.updateVisibility(this.bridge.activity, this.npa);
                    }
                }
                // While consent is unresolved, the load is parked in pendingInterstitial and later
                // replayed by clearPendingAds; otherwise it loads now.
                if (tryPendingActions()) {
                    this.pendingInterstitial = true;
                    return;
                } else {
                    this.interstitial.loadAd(false);
                }
                return;
            case 4:
                // Ignored until command 3 has created the interstitial.
                if (this.interstitial != null) {
                    this.interstitial.showPending();
                }
                return;
            case 5:
                if (this.destroyed) {
                    return;
                }
                initRewarded();
                // Same deferral as command 3, using pendingRewarded.
                if (tryPendingActions()) {
                    this.pendingRewarded = true;
                    return;
                } else {
                    this.rewarded.loadAd(false);
                }
                return;
            case 6:
                if (this.rewarded != null) {
                    this.rewarded.showPending();
                }
                return;
            case 7:
                if (this.destroyed) {
                    return;
                }
                initRewarded();
                // Replies on the caller's request id with status 1 when the rewarded rotator is
                // enabled and 2 when it is not. initRewarded above makes sure rewarded is non-null
                // here.
                sendStatus(5, reqId, !this.rewarded.enabled ? 2 : 1);
                return;
            case 8:
                // With none of the three ad chains set, the lookup is skipped: Unity gets status 2
                // on action 6, and applyConsent runs as personalized.
                if (this.adContext.rootChain == null && this.adContext.backupChain == null && this.adContext.primaryChain == null) {
                    sendStatus(6, 0, 2);
                    applyConsent(true, false);
                    return;
                }
                // data must be non-null here. "p" becomes the URL that showConsentForm opens, and
                // "i" the publisher id sent with the lookup.
                this.privacyUrl = data.optString("p");
                this.publisherId = data.optString("i");
                this.needsConsentUpdate = true;
                requestConsentInfo();
                return;
            case 9:
                // The form's result goes back on this request id as action 7, through
                // FormResultHandler.
                showConsentForm(new FormResultHandler(this, reqId));
                return;
            default:
        }
    }

    @Override
    public void onPause() {
        if (this.bannerView != null) {
            if (this.bannerView.visible) {
                AdView adView = this.bannerView.adView;
                if (adView != null && adView.keepVisible) {
                    adView.keepVisible = false;
                }
            }
            this.bannerView.resumed = false;
        }
        if (this.interstitial != null) {
            this.interstitial.getCurrentAd();
        }
        if (this.rewarded != null) {
            this.rewarded.getCurrentAd();
        }
        this.active = false;
    }

    @Override
    public void onResume() {
        // active is set before tryPendingActions, so a form that loads from a lookup started here
        // is shown rather than parked.
        this.active = true;
        if (this.bannerView != null) {
            this.bannerView.onResumeAd();
        }
        if (this.interstitial != null) {
            this.interstitial.getCurrentAd();
        }
        if (this.rewarded != null) {
            this.rewarded.getCurrentAd();
        }
        // Shows a form that loaded while paused, or retries an unresolved lookup. The return value
        // is ignored because parked loads wait for the lookup to resolve.
        tryPendingActions();
        if (this.visible && this.bannerView != null && !this.destroyed) {
            this.bannerView.show(0);
        }
    }

    @Override
    public void onDestroy() {
        // Set first so that handleCommand stops creating ads from this point on.
        this.destroyed = true;
        // Only a banner that can load is torn down. Its queued hide, loaded and failure messages
        // are removed before the reference is dropped.
        if (this.bannerView != null) {
            if (this.bannerView.canLoad) {
                this.bannerView.destroyed = true;
                if (this.bannerView.resumed) {
                    if (this.bannerView.visible) {
                        AdView adView = this.bannerView.adView;
                        if (adView != null && adView.keepVisible) {
                            adView.keepVisible = false;
                        }
                    }
                    this.bannerView.resumed = false;
                }
                this.bannerView.hideAd();
                this.bannerView.handler.removeMessages(ContainerHandler.MSG_HIDE_AD);
                this.bannerView.handler.removeMessages(ContainerHandler.MSG_AD_LOADED);
                this.bannerView.handler.removeMessages(ContainerHandler.MSG_LOAD_FAILED);
            }
            this.bannerView = null;
        }
        if (this.interstitial != null) {
            this.interstitial.destroy();
            this.interstitial = null;
            // Clearing the pending flags keeps a later clearPendingAds from calling loadAd on the
            // nulled rotators.
            this.pendingInterstitial = false;
        }
        if (this.rewarded != null) {
            this.rewarded.destroy();
            this.rewarded = null;
            this.pendingRewarded = false;
        }
    }

    /**
     * Returns true when consent work is still outstanding, so the caller defers its ad load. A
     * form that loaded while paused is shown now; otherwise, while needsConsentUpdate is set, the
     * lookup is requested, and requestConsentInfo does nothing if one is already running. Returns
     * false only when neither case applies.
     */
    public final boolean tryPendingActions() {
        if (this.formPending && this.consentForm != null) {
            this.formPending = false;
            this.consentForm.show();
            return true;
        } else if (!this.needsConsentUpdate) {
            return false;
        } else {
            requestConsentInfo();
            return true;
        }
    }

    /**
     * Replays loads parked by commands 3 and 5, clearing each flag first so each deferral causes
     * one load. A rotator is non-null whenever its flag is set, because it is created before the
     * flag and onDestroy clears both.
     */
    public static void clearPendingAds(ConsentFlow flow) {
        if (flow.pendingInterstitial) {
            flow.pendingInterstitial = false;
            flow.interstitial.loadAd(false);
        }
        if (flow.pendingRewarded) {
            flow.pendingRewarded = false;
            flow.rewarded.loadAd(false);
        }
    }

    public final void initRewarded() {
        // Builds the rewarded rotator on first use from rootChain, primes it when active and
        // applies a stored NPA choice, as for the other ads. Its listener reports load and dismiss
        // on action 3 and failure on action 4, with status 1 and 2. Progress goes to action 4 with
        // a1 2 and a2 1 when what is 1; for example, what 3 gives a2 2.
        if (this.rewarded == null) {
            this.rewarded = new DefaultAdRotator(this.bridge.activity, this.adContext.rootChain, new AdRotator.AdListener() {
                @Override
                public void onAdProgress(int what) {
                    ConsentFlow.this.sendMessage(4, 0, 2, what == 1 ? 1 : 2, null);
                }

                @Override
                public void onAdLoaded() {
                    ConsentFlow.this.sendStatus(3, 0, 1);
                }

                @Override
                public void onAdFailed() {
                    ConsentFlow.this.sendStatus(4, 0, 1);
                }

                @Override
                public void onAdDismissed() {
                    ConsentFlow.this.sendStatus(3, 0, 2);
                }
            });
            if (this.active) {
                this.rewarded.getCurrentAd();
            }
            if (this.npaSet) {
                this.rewarded.updateVisibility(this.bridge.activity, this.npa);
            }
        }
    }

    /**
     * Stores the choice and marks it decided, then pushes it to each ad already created. Ads made
     * later read it in handleCommand or initRewarded.
     */
    public static void applyNpa(ConsentFlow flow, boolean isNpa) {
        flow.npaSet = true;
        flow.npa = isNpa;
        if (flow.bannerView != null) {
            flow.bannerView.setConsentNPA(isNpa);
        }
        if (flow.interstitial != null) {
            flow.interstitial.updateVisibility(flow.bridge.activity, isNpa);
        }
        if (flow.rewarded != null) {
            flow.rewarded.updateVisibility(flow.bridge.activity, isNpa);
        }
    }

    /**
     * Runs one consent lookup at a time and turns its answer into action 6 reports, an NPA choice
     * for the ads, replay of parked loads and a call to applyConsent. responded is shared by the
     * two callbacks and the fallback timer, so the fallback does nothing once a callback has run.
     */
    public final void requestConsentInfo() {
        if (!this.loadingInfo) {
            this.loadingInfo = true;
            final boolean[] responded = new boolean[]{false};
            // Falls back to non-personalized handling when no answer arrives within three seconds.
            this.bridge.activity.getContentFrame().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timeout reports -1, replays parked loads and calls applyConsent with
                    // isFree true, which skips the tracking setup. needsConsentUpdate stays set.
                    if (!responded[0]) {
                        ConsentFlow.this.loadingInfo = false;
                        ConsentFlow.this.sendStatus(6, 0, -1);
                        ConsentFlow.clearPendingAds(ConsentFlow.this);
                        ConsentFlow.this.applyConsent(false, true);
                    }
                }
            }, 3000);
            final ConsentInformation information = ConsentInformation.getInstance(this.bridge.activity);
            String[] consentIds = {this.publisherId};
            ConsentInfoUpdateListener listener = new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus status) {
                    responded[0] = true;
                    ConsentFlow.this.loadingInfo = false;
                    // Only requests inside the EEA or of unknown location act on the status;
                    // elsewhere the user is treated as personalized without asking.
                    if (information.loadConsentData().isRequestLocationInEeaOrUnknown) {
                        // PERSONALIZED reports a1 1, a2 1 and then falls through to the shared
                        // tail below: NPA off, loads replayed, personalized consent.
                        if (status == ConsentStatus.PERSONALIZED) {
                            ConsentFlow.this.needsConsentUpdate = false;
                            ConsentFlow.this.sendMessage(6, 0, 1, 1, null);
                        } else if (status == ConsentStatus.NON_PERSONALIZED) {
                            ConsentFlow.this.needsConsentUpdate = false;
                            ConsentFlow.this.sendMessage(6, 0, 1, 2, null);
                            ConsentFlow.applyNpa(ConsentFlow.this, true);
                            ConsentFlow.clearPendingAds(ConsentFlow.this);
                            ConsentFlow.this.applyConsent(false, false);
                            return;
                        } else {
                            // Any other status opens the form, and its listener finishes the flow.
                            // This path returns before the tail, so parked loads wait for the
                            // form.
                            ConsentFlow.this.showConsentForm(new ConsentResultListener() {
                                @Override
                                public void onResult(ConsentStatus result) {
                                    ConsentFlow.this.needsConsentUpdate = false;
                                    // Any closing status other than PERSONALIZED is treated as
                                    // non-personalized.
                                    if (result == ConsentStatus.PERSONALIZED) {
                                        ConsentFlow.this.sendMessage(6, 0, 1, 1, null);
                                        ConsentFlow.applyNpa(ConsentFlow.this, false);
                                        ConsentFlow.clearPendingAds(ConsentFlow.this);
                                        ConsentFlow.this.applyConsent(true, false);
                                        return;
                                    }
                                    ConsentFlow.this.sendMessage(6, 0, 1, 2, null);
                                    ConsentFlow.applyNpa(ConsentFlow.this, true);
                                    ConsentFlow.clearPendingAds(ConsentFlow.this);
                                    ConsentFlow.this.applyConsent(false, false);
                                }

                                @Override
                                public void onError() {
                                    // A form failure ends like a lookup failure and leaves
                                    // needsConsentUpdate set for a retry.
                                    ConsentFlow.this.sendStatus(6, 0, -1);
                                    ConsentFlow.clearPendingAds(ConsentFlow.this);
                                    ConsentFlow.this.applyConsent(false, true);
                                }
                            });
                            return;
                        }
                    } else {
                        // Status 2 on action 6 marks an answer from outside the EEA; the tail then
                        // applies personalized consent.
                        ConsentFlow.this.needsConsentUpdate = false;
                        ConsentFlow.this.sendStatus(6, 0, 2);
                    }
                    ConsentFlow.applyNpa(ConsentFlow.this, false);
                    ConsentFlow.clearPendingAds(ConsentFlow.this);
                    ConsentFlow.this.applyConsent(true, false);
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // A failed lookup reports -1 and consents with isFree true; needsConsentUpdate
                    // stays set.
                    responded[0] = true;
                    ConsentFlow.this.loadingInfo = false;
                    ConsentFlow.this.sendStatus(6, 0, -1);
                    ConsentFlow.clearPendingAds(ConsentFlow.this);
                    ConsentFlow.this.applyConsent(false, true);
                }
            };
            // Logs either a test-device notice or the hashed id to register for test ads; the
            // builder is presized from the id's length.
            String logMessage;
            if (information.isTestDevice()) {
                logMessage = "This request is sent from a test device.";
            } else {
                String deviceId = information.getHashedDeviceId();
                String valueOf = String.valueOf(deviceId);
                logMessage = new StringBuilder(valueOf.length() + 93).append("Use ConsentInformation.getInstance(context).addTestDevice(\"").append(deviceId).append("\") to get test ads on this device.").toString();
            }
            Log.i("ConsentInformation", logMessage);
            // The listener above receives this task's result. The fallback timer was posted first,
            // so it still runs if the task never answers.
            ConsentInformation.ConsentInfoUpdateTask task = new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", information, Arrays.asList(consentIds), listener);
            task.execute(new Void[0]);
        }
    }

    /**
     * Holds only one form at a time: while consentForm is set, the listener fails at once.
     * Otherwise it builds a form for privacyUrl offering both personalized and non-personalized
     * choices, stores it and starts loading it. Loading ends in onConsentFormLoaded or
     * onConsentFormError. Any exception, such as a malformed privacyUrl, reaches listener.onError.
     */
    public final void showConsentForm(final ConsentResultListener listener) {
        if (this.consentForm != null) {
            listener.onError();
            return;
        }
        try {
            ConsentForm.Builder formBuilder = new ConsentForm.Builder(this.bridge.activity, new URL(this.privacyUrl));
            formBuilder.listener = new ConsentFormListener() {
                @Override
                public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    // Closing frees the slot before reporting, so the listener may open another
                    // form.
                    ConsentFlow.this.consentForm = null;
                    listener.onResult(consentStatus);
                }

                @Override
                public void onConsentFormLoaded() {
                    // A loaded form cancels any pending clear. It is shown at once when active;
                    // when paused, it waits in formPending for tryPendingActions.
                    if (ConsentFlow.this.consentForm != null) {
                        ConsentFlow.this.handler.removeMessages(ConsentFlow.MSG_CLEAR_FORM);
                        if (ConsentFlow.this.active) {
                            ConsentFlow.this.consentForm.show();
                        } else {
                            ConsentFlow.this.formPending = true;
                        }
                    }
                }

                @Override
                public void onConsentFormError(String errorDescription) {
                    // The failed form stays held for one second before onMessage clears it, so
                    // requests in that window fail immediately. Removing the old message first
                    // restarts the delay.
                    ConsentFlow.this.handler.removeMessages(ConsentFlow.MSG_CLEAR_FORM);
                    ConsentFlow.this.handler.sendEmptyMessageDelayed(ConsentFlow.MSG_CLEAR_FORM, 1000);
                    listener.onError();
                }

                @Override
                public void onConsentFormOpened() {
                }
            };
            formBuilder.personalizedAdsOption = true;
            formBuilder.nonPersonalizedAdsOption = true;
            ConsentForm form = new ConsentForm(formBuilder, null);
            this.consentForm = form;
            ConsentForm.LoadState loadState = form.loadState;
            // The new form's state decides the next step. A form already loading reports an error,
            // and a loaded one goes straight to the loaded callback. Otherwise loading starts from
            // the consentform.html file in the app's assets.
            if (loadState == ConsentForm.LoadState.LOADING) {
                form.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.");
            } else if (loadState == ConsentForm.LoadState.LOADED) {
                form.listener.onConsentFormLoaded();
            } else {
                form.loadState = ConsentForm.LoadState.LOADING;
                form.webView.loadUrl("file:///android_asset/consentform.html");
            }
        } catch (Exception e) {
            listener.onError();
        }
    }

    public final void applyConsent(boolean personalized, boolean isFree) {
        // A lookup that answers after onDestroy finds no activity or module 4 left to tell.
        if (this.destroyed) {
            return;
        }
        // getOrCreateModule(4) must return an AppActionModule, or the cast fails.
        AppActionModule module = (AppActionModule) this.bridge.getOrCreateModule(4);
        module.bridge.activity.onReady();
        Callbacks callbacks = module.adContext.store;
        if (callbacks != null) {
            // The store must be a SocialSession; its hasPendingUpdate flag records that tracking
            // setup has run.
            SocialSession session = (SocialSession) callbacks;
            if (!isFree) {
                TrackingSdk.setEventsEnabled(personalized);
                // The tracking SDK is started only once, on the first resolved consent.
                if (!session.hasPendingUpdate) {
                    session.hasPendingUpdate = true;
                    // Each setting is stamped with the current time and written to cache when
                    // settings are already initialized; otherwise initializeIfNeeded is called
                    // instead.
                    UserSettings.autoInitSetting.value = Boolean.TRUE;
                    UserSettings.autoInitSetting.lastUpdated = System.currentTimeMillis();
                    if (UserSettings.initialized.get()) {
                        UserSettings.writeToCache(UserSettings.autoInitSetting);
                    } else {
                        UserSettings.initializeIfNeeded();
                    }
                    TrackingSdk.collectionEnabled = Boolean.TRUE;
                    UserSettings.autoLogSetting.value = Boolean.TRUE;
                    UserSettings.autoLogSetting.lastUpdated = System.currentTimeMillis();
                    if (UserSettings.initialized.get()) {
                        UserSettings.writeToCache(UserSettings.autoLogSetting);
                    } else {
                        UserSettings.initializeIfNeeded();
                    }
                    LifecycleTracker.startTracking((Application) TrackingSdk.applicationContext, TrackingSdk.applicationId);
                    TrackingSdk.collectionEnabled = Boolean.TRUE;
                }
            }
        }
    }
}
