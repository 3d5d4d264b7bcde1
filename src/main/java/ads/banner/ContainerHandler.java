/*
 * Applies loader results and timed events to an AdContainer on the looper it is given, which the
 * container sets to the main looper. A successful load stores the view, while a failure clears it
 * and advances through the source list. Code 2 runs the hide animation, and code 4 marks the
 * container visible, shows it and re-arms the auto-hide.
 */
package ads.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/* 
 * Receives ad lifecycle messages from the background loader thread.
 */
public class ContainerHandler extends Handler {
    public static final int MSG_AD_LOADED = 1;
    public static final int MSG_HIDE_AD = 2;
    public static final int MSG_LOAD_FAILED = 3;

    /**
     * A weak reference, so queued messages do not keep the container alive; once it is collected
     * or destroyed, every message is dropped.
     */
    public final WeakReference<AdContainer> containerRef;

    public ContainerHandler(AdContainer container, Looper looper) {
        super(looper);
        this.containerRef = new WeakReference<>(container);
    }

    @Override
    public void handleMessage(Message msg) {
        AdContainer container = this.containerRef.get();
        if (container == null || container.destroyed) {
            return;
        }
        switch (msg.what) {
            case MSG_AD_LOADED:
                AdView adView = (AdView) msg.obj;
                container.loading = false;
                if (!container.destroyed) {
                    container.adView = adView;
                    if (container.loadRequested) {
                        container.showAdView();
                    }
                }
                break;
            case MSG_HIDE_AD:
                container.hideAnimated();
                break;
            case MSG_LOAD_FAILED:
                container.loading = false;
                // A failure is ignored while an ad is visible; otherwise the next source is tried,
                // or the index wraps to 0 once the list is exhausted.
                if (!container.destroyed && !container.visible) {
                    container.hideAd();
                    if (container.loadRequested) {
                        container.loadNextSource();
                    }
                }
                break;
            case 4:
                container.visible = true;
                if (container.loadRequested) {
                    container.showAnimated();
                    // For example, a delayMillis of 5000 queues MSG_HIDE_AD five seconds later; a
                    // value of zero or less never hides automatically.
                    if (container.delayMillis > 0) {
                        container.handler.sendEmptyMessageDelayed(MSG_HIDE_AD, container.delayMillis);
                    }
                }
                break;
            default:
        }
    }
}
