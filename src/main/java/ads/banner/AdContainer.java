package ads.banner;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/* 
 * Holds a loaded ad view and manages when it becomes visible.
 */
public class AdContainer extends FrameLayout {
    /**
     * Set once the reflective lookup has been attempted, so the lookup runs at most once.
     */
    public static boolean isMonkeyTest;
    public static Method userMonkeyMethod;

    public AdView adView;
    public final ContainerHandler handler;
    /**
     * False when no sources were given or the monkey check passed; in that case handler and
     * sources are null and show() returns at once.
     */
    public final boolean canLoad;
    public boolean loadRequested;
    public boolean pendingLoad;
    public boolean loading;
    public boolean visible;
    public boolean showing;
    public boolean consentNpa;
    public boolean resumed;
    public boolean layoutRequested;
    public boolean alphaAnimation;
    public boolean destroyed;
    public boolean adViewLaidOut;
    public boolean addedToParent;
    public long delayMillis;
    public int lastHeight;
    /**
     * Index of the next source to try; every method that reads sources first passes the canLoad
     * guard in show().
     */
    public int sourceIndex = 0;
    public final LoadState[] sources;

    /* 
     * Sets up the container only when it can actually load an ad source.
     * Monkey/UI-test environments are excluded so the app behaves like it has no banner support.
     */
    public AdContainer(Context context, LoadState[] loadStates) {
        super(context);
        ContainerHandler containerHandler;
        // A null or empty array disables loading entirely.
        if (loadStates != null && loadStates.length > 0 && !isMonkeyUser()) {
            this.canLoad = true;
            this.sources = loadStates;
            containerHandler = new ContainerHandler(this, Looper.getMainLooper());
        } else {
            this.canLoad = false;
            containerHandler = null;
            this.sources = null;
        }
        this.handler = containerHandler;
    }

    /*
     * Picks the next configured source and loads it on a background thread, or defers the load until the container
     * is attached to a window.
     * When the list is exhausted the index wraps back to 0 without loading anything.
     */
    public final void loadNextSource() {
        // Only one load at a time; the flag is cleared by the handler's loaded or failed message.
        if (this.loading) {
            return;
        }
        int length = this.sources.length;
        // Running off the end resets to 0 without loading, so the next call starts a new pass.
        if (this.sourceIndex >= length) {
            this.sourceIndex = 0;
            return;
        }
        while (this.sourceIndex < length) {
            LoadState loadState = this.sources[this.sourceIndex];
            this.sourceIndex++;
            // Null entries are skipped; a trailing run of nulls ends the loop with loading still
            // false.
            if (loadState != null) {
                this.loading = true;
                // A container never attached has no window to post to, so the source is parked
                // until onAttachedToWindow.
                if (getWindowAttachCount() == 0) {
                    this.pendingSource = loadState;
                    return;
                } else {
                    loadSourceAsync(this, loadState);
                    return;
                }
            }
        }
    }

    /*
     * Removes the current ad view from the hierarchy and forgets it.
     * After this call the container is back to "not loaded".
     */
    public final void hideAd() {
        AdView adView = this.adView;
        if (adView == null) {
            return;
        }
        // Cleared so the next loaded view gets fresh layout params in showAdView.
        this.adViewLaidOut = false;
        if (adView.keepVisible) {
            adView.keepVisible = false;
        }
        if (this.addedToParent) {
            this.addedToParent = false;
            removeView(this.adView);
        }
        this.adView = null;
        this.visible = false;
    }

    /*
     * Hides a visible container with a reverse animation (fade out or slide to bottom).
     */
    public final void hideAnimated() {
        if (!this.showing) {
            return;
        }
        this.showing = false;
        startHideAnimation();
    }

    /*
     * The hide animation itself, for callers that have already cleared showing.
     */
    public final void startHideAnimation() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        final AdView adView = this.adView;
        // Cleared before animating so the end listener hides the view, unless a resume sets it
        // again.
        if (adView.keepVisible) {
            adView.keepVisible = false;
        }
        ObjectAnimator objectAnimator;
        long duration;
        if (this.alphaAnimation) {
            objectAnimator = ObjectAnimator.ofFloat(adView, "alpha", adView.getAlpha(), 0.0f);
            duration = 300;
        } else {
            // Slides the view down by the container's height, moving it out of the visible area.
            objectAnimator = ObjectAnimator.ofFloat(adView, "y", adView.getY(), getHeight());
            duration = 400;
        }
        objectAnimator.setDuration(duration);
        objectAnimator.setAutoCancel(true);
        objectAnimator.addListener(new HideAnimationListener(this, adView));
        objectAnimator.start();
    }

    /*
     * Marks the host as resumed and sets keepVisible on an ad that is currently showing.
     */
    public void onResumeAd() {
        this.resumed = true;
        // Only a view that is visible and mid-show gets keepVisible; hidden views stay eligible
        // for GONE.
        if (this.visible && this.adView != null && !this.adView.keepVisible && this.showing) {
            this.adView.keepVisible = true;
        }
    }

    /*
     * Gives a freshly loaded ad view wrap-content layout params, once.
     */
    public final void showAdView() {
        // Layout params are assigned once per loaded view; hideAd resets the flag.
        if (this.adViewLaidOut) {
            return;
        }
        this.adViewLaidOut = true;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.adView.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.pendingSource != null) {
            final LoadState state = pendingSource;
            // Posted rather than run inline so the load starts after the attach pass finishes.
            post(new Runnable() {
                @Override
                public void run() {
                    loadSourceAsync(AdContainer.this, state);
                }
            });
            this.pendingSource = null;
        }
    }

    public LoadState pendingSource;

    /**
     * Each load runs on a new thread; results come back through the handler's main-looper
     * messages.
     */
    public static void loadSourceAsync(AdContainer container, LoadState state) {
        AdLoaderTask task = new AdLoaderTask(container, state);
        new Thread(task).start();
    }

    /*
     * Prepares a freshly created ad view for its first show animation.
     * Fade and slide modes start from different hidden states so the visible animation can call setVisibility(VISIBLE) and show the view.
     */
    public final void prepareForShow(View view) {
        if (this.alphaAnimation) {
            // Fade mode keeps the view visible at alpha 0 so the alpha animation has a starting
            // value.
            view.setAlpha(0.0f);
        } else {
            view.setVisibility(INVISIBLE);
        }
    }

    /*
     * Shows the ad view using either the alpha animation or the bottom-slide animation.
     * The view is added to the container first if it has not been added yet.
     */
    public final void showAnimated() {
        if (this.showing) {
            return;
        }
        this.showing = true;
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        if (!this.addedToParent) {
            AdView adView = this.adView;
            // The return value is unused.
            getHeight();
            prepareForShow(adView);
            this.addedToParent = true;
            addView(this.adView);
        }
        this.adView.post(new Runnable() {
            @Override
            public void run() {
                // The show may have been cancelled or the view cleared between posting and
                // running.
                if (!showing || adView == null) {
                    return;
                }
                if (!layoutRequested) {
                    layoutRequested = true;
                    requestLayout();
                }
                ObjectAnimator objectAnimator;
                // A zero height (not yet laid out) falls back to the last nonzero height seen,
                // e.g. 0 gives the earlier 50.
                int height = getHeight();
                if (height > 0) {
                    lastHeight = height;
                } else {
                    height = lastHeight;
                }
                final AdView adViewRef = adView;
                if (resumed && !adViewRef.keepVisible) {
                    adViewRef.keepVisible = true;
                }
                long duration;

                if (alphaAnimation) {
                    objectAnimator = ObjectAnimator.ofFloat(adViewRef, "alpha", new float[]{adViewRef.getAlpha(), 1.0f});
                    duration = 300;
                } else {
                    // A view already offset keeps its position; otherwise it starts one container
                    // height below.
                    float y = adViewRef.getY() > 0.0f ? adViewRef.getY() : height;
                    adViewRef.setY(y);
                    objectAnimator = ObjectAnimator.ofFloat(adViewRef, "y", y, 0.0f);
                    duration = 400;
                }
                objectAnimator.setDuration(duration);
                objectAnimator.setAutoCancel(true);
                // Needed because slide mode set the view INVISIBLE in prepareForShow.
                adViewRef.setVisibility(VISIBLE);
                objectAnimator.start();
            }
        });
    }

    /*
     * Entry point used by the surrounding app to request the container to become visible.
     * The first call loads the next source in the fallback list. Later calls can show or re-show the already loaded view.
     * A positive delay hides the shown ad again once it expires.
     */
    public void show(long delayMillis) {
        if (!this.canLoad) {
            return;
        }
        // A repeat call with the same delay while visible does nothing.
        if (this.loadRequested && this.delayMillis == delayMillis && this.visible) {
            return;
        }
        this.loadRequested = true;
        // A negative delay such as -1 keeps the previously stored delay.
        if (delayMillis > -1) {
            this.delayMillis = delayMillis;
        }
        // Any pending auto-hide is cancelled so the timer restarts from this call.
        this.handler.removeMessages(ContainerHandler.MSG_HIDE_AD);
        if (this.visible) {
            showAnimated();
            if (this.delayMillis > 0) {
                this.handler.sendEmptyMessageDelayed(ContainerHandler.MSG_HIDE_AD, this.delayMillis);
                return;
            }
            return;
        }
        // Nothing loads until setConsentNPA has set pendingLoad.
        if (!this.pendingLoad) {
            return;
        }
        if (this.adView == null) {
            loadNextSource();
        } else if (!this.adViewLaidOut) {
            showAdView();
        }
    }

    /*
     * Called when the consent for non-personalized ads is changed.
     * If the container already held an ad, it hides it immediately and reloads with the new consent value when a load had been requested.
     */
    public void setConsentNPA(boolean consent) {
        // The first call always proceeds because pendingLoad is still false; later calls with the
        // same value return early.
        boolean changed = this.consentNpa != consent;
        this.consentNpa = consent;
        if (!changed && this.pendingLoad) {
            return;
        }
        if (this.visible) {
            boolean shouldReload = this.loadRequested;
            hideAd();
            // Restarting at 0 makes the reload try sources from the top with the new consent.
            this.sourceIndex = 0;
            this.loadRequested = false;
            this.showing = false;
            if (shouldReload) {
                this.pendingLoad = true;
                show(this.delayMillis);
            }
        } else if (this.loadRequested) {
            this.pendingLoad = true;
            show(this.delayMillis);
        }
        // Set last, so a call to show() made above already sees pendingLoad as true.
        this.pendingLoad = true;
    }

    /*
     * Enables the fade-in/fade-out visibility mode instead of the slide-from-bottom animation.
     */
    public void setShowWithAlphaAnimation(boolean useAlpha) {
        this.alphaAnimation = useAlpha;
    }

    public static boolean isMonkeyUser() {
        // The flag is set before the lookup, so a failed lookup is not retried and the method then
        // reports false.
        if (!isMonkeyTest) {
            isMonkeyTest = true;
            try {
                userMonkeyMethod = ActivityManager.class.getMethod("isUserAMonkey");
            } catch (Exception e) {
            }
        }
        if (userMonkeyMethod != null) {
            try {
                // isUserAMonkey is static, hence the null receiver.
                return (Boolean) userMonkeyMethod.invoke(null);
            } catch (Exception e2) {
                return false;
            }
        }
        return false;
    }

}
