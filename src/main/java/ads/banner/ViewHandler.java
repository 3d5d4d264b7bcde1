/*
 * Relays messages to an AdRotator that it holds weakly, on the looper it is given. Message 1 calls
 * advance with arg1 as a flag. Message 2 toggles suppression and reports either a failure or
 * progress to the rotator's listener.
 */
package ads.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
 * Forwards messages to the rotator it weakly references, on the handler's looper.
 */
public class ViewHandler extends Handler {
    public final WeakReference<AdRotator> viewRef;

    public ViewHandler(AdRotator view, Looper looper) {
        super(looper);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        AdRotator view = this.viewRef.get();
        if (view == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                view.advance(msg.arg1 == 1);
                return;
            case 2:
                // An arg1 of 1 sets suppressed and calls onAdFailed; any other value clears it and
                // passes arg2 to onAdProgress; a destroyed rotator gets neither call.
                boolean focused = msg.arg1 == 1;
                if (!view.destroyed) {
                    if (focused) {
                        view.suppressed = true;
                        view.listener.onAdFailed();
                        return;
                    } else {
                        view.suppressed = false;
                        view.listener.onAdProgress(msg.arg2);
                        return;
                    }
                }
                return;
        }
    }
}
