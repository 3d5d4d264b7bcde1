/*
 * Runs on a background thread that the container starts, and reports a single outcome back through
 * the container's handler. The source's retryCount selects a class name, and that class is built
 * by reflection as an AdView. If the view is ready it is posted as MSG_AD_LOADED. A disabled
 * mapping, a reflection error or a view that is not ready each send MSG_LOAD_FAILED instead.
 */
package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Constructor;

public class AdLoaderTask implements Runnable {
    public final AdContainer container;
    public final LoadState source;

    public AdLoaderTask(AdContainer container, LoadState source) {
        this.container = container;
        this.source = source;
    }

    @Override
    public void run() {
        // A destroyed container gets no message at all, so its loading flag is left as it was.
        if (this.container.destroyed) {
            return;
        }

        String adClassName = null;
        // Only codes 1 to 5, 9 and 10 name a class; for example, retryCount 7 leaves adClassName
        // null and is reported as a failure below.
        switch (source.retryCount) {
            case 9:
                adClassName = "AppLovin";
                break;
            case 10:
                adClassName = "Facebook";
                break;
            case 5:
                adClassName = "Smaato";
                break;
            case 1:
                adClassName = "Admob";
                break;
            case 4:
                adClassName = "InMobi";
                break;
            case 2:
                adClassName = "MMedia";
                break;
            case 3:
                adClassName = "Amazon";
                break;
        }
        // A true enabled flag is handled exactly like an unknown code, and the handler then moves
        // on to the next source.
        if (source.enabled || adClassName == null) {
            this.container.handler.sendEmptyMessage(ContainerHandler.MSG_LOAD_FAILED);
            return;
        }

        try {
            Class<?> sdkClass = Class.forName("com.lanrano.ads." + adClassName);
            // The class must have a public constructor taking a Context, a LoadState and a
            // Handler; if it is missing, the exception falls into the catch.
            Constructor<?> ctor = sdkClass.getConstructor(Context.class, LoadState.class, Handler.class);
            AdView adView = (AdView) ctor.newInstance(this.container.getContext(), this.source, this.container.handler);
            if (!adView.isReady()) {
                this.container.handler.sendEmptyMessage(ContainerHandler.MSG_LOAD_FAILED);
                return;
            }
            Message msg = Message.obtain(null, ContainerHandler.MSG_AD_LOADED, adView);
            this.container.handler.sendMessage(msg);
        } catch (Exception e) {
            this.container.handler.sendEmptyMessage(ContainerHandler.MSG_LOAD_FAILED);
        }
    }
}
