/*
 * Activity base class that creates one ANative host in onCreate and passes the Android lifecycle,
 * back-press, activity-result, new-intent and configuration events on to it. Each event reaches
 * the host's module handlers, kept in an indexed map, and its list of banner callbacks, in a fixed
 * order per event. Every callback except getConfig reads nativeHost, so onCreate must run first;
 * onDestroy clears the host's references and sets modules to null, which later module loops check
 * for. Configuration is built once on demand and cached.
 */
package app.host;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.core.ui.compat.base.CompatActivity;
import app.analytics.events.BaseHandler;
import app.resources.DrawableIds;
import ads.banner.ActivityCallbacks;
import app.device.ScreenInfo;
import app.download.DownloadManager;
import social.facebook.SocialSession;

import com.dorbebex.anative.ANative;

public abstract class AppContext extends CompatActivity {
    /**
     * Set in onCreate; every lifecycle override below dereferences it without a null check.
     */
    public ANative nativeHost;
    /**
     * Cached by getConfig on first use; it can also be assigned directly, which replaces the
     * default built there.
     */
    public ModuleListener config;

    @Override
    public void configureClients() {
        // The flag is assigned before the superclass call runs. 9 and 1 differ only in the bit of
        // value 8; with the default config allowDebug is false, so the result is 1.
        clientFlags = getConfig().allowDebug ? 9 : 1;
        super.configureClients();
    }

    public ModuleListener getConfig() {
        // Lazy creation with no locking: the first call builds the listener and later calls return
        // the same instance.
        if (this.config == null) {
            // The three load-state chains are passed as null, so code that reads them from this
            // default config must handle null.
            ModuleListener listener = new ModuleListener(
                    null, null, null,
                    "YOUR_LICENSE_PUBLIC_KEY",
                    false, new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, new String[]{
                    "YOUR_SIGNING_CERT_SHA1"
            });
            // flags and store are not constructor parameters, so they are set on the new object
            // before it is cached.
            listener.flags = DrawableIds.not_i;
            listener.store = new SocialSession();
            this.config = listener;
        }
        return this.config;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onReady() {
    }

    public FrameLayout getContentFrame() {
        // android.R.id.content is the root view that holds the activity's content; the cast
        // assumes that view is a FrameLayout.
        return (FrameLayout) findViewById(android.R.id.content);
    }

    public BaseHandler createHandler() {
        // The default returns no handler.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ANative anative = this.nativeHost;
        // modules is null after onDestroy, in which case the result is not forwarded to any
        // module.
        if (anative.modules != null) {
            int count = anative.modules.size();
            for (int i = 0; i < count; i++) {
                // Loops by index position and looks up each handler by the key stored at that
                // position, so every registered module receives the result.
                anative.modules.get(anative.modules.keyAt(i)).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean intercepted = false;
        ANative anative = this.nativeHost;
        // Banners are asked in list order, and the first one that returns true stops the loop, so
        // later banners are not asked; with an empty list the default back handling always runs.
        for (ActivityCallbacks banner : anative.components) {
            if (banner.shouldIntercept(anative.activity)) {
                intercepted = true;
                break;
            }
        }
        if (!intercepted) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ANative anative = this.nativeHost;
        // Throws NullPointerException here if the host is unset, before any state changes.
        anative.getClass();
        // 2 is Configuration.ORIENTATION_LANDSCAPE; any other orientation counts as not landscape.
        boolean isLandscape = newConfig.orientation == 2;
        // Only an actual change of orientation updates the stored flag and walks the modules; a
        // repeat of the same orientation does nothing.
        if (isLandscape != anative.landscape) {
            anative.landscape = isLandscape;
            if (anative.modules != null) {
                int count = anative.modules.size();
                for (int i = 0; i < count; i++) {
                    BaseHandler handler = anative.modules.get(anative.modules.keyAt(i));
                    // fails fast on a missing handler
                    handler.getClass();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate and before the host is built.
        setTheme(StyleIds.ThemeANative);
        // Screen metrics are initialized before the ANative constructor runs.
        ScreenInfo.initialize(this);

        ANative anative = new ANative(this);
        this.nativeHost = anative;
        // Resets the helper's attempt counter on each creation of the activity.
        getHelper().attemptCount = 0;
    }

    @Override
    public void onDestroy() {
        ANative anative = this.nativeHost;
        DownloadManager downloadManager = anative.lifecycleHelper;
        // The download listener is unregistered before its fields are cleared; the reverse order
        // would pass a null handler to removeListener.
        downloadManager.downloader.removeListener(downloadManager.eventHandler);
        downloadManager.downloader = null;
        downloadManager.eventHandler = null;
        downloadManager.pendingCallbacks.clear();
        downloadManager.activity = null;

        // The static instance is cleared before the modules are destroyed.
        ANative.instance = null;
        if (anative.modules != null) {
            int count = anative.modules.size();
            for (int i = 0; i < count; i++) {
                anative.modules.get(anative.modules.keyAt(i)).onDestroy();
            }
        }
        // Setting modules to null makes the null checks in the other callbacks skip module
        // forwarding after destruction.
        anative.modules = null;
        for (ActivityCallbacks banner : anative.components) {
            banner.onActivityDestroyed(anative.activity);
        }
        // The activity reference is cleared only after every banner has received it in
        // onActivityDestroyed, and super.onDestroy runs last.
        anative.activity = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ANative anative = this.nativeHost;
        if (anative.modules != null) {
            int count = anative.modules.size();
            for (int i = 0; i < count; i++) {
                anative.modules.get(anative.modules.keyAt(i)).onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        ANative anative = this.nativeHost;
        // The host must have a lifecycle helper; without one this throws NullPointerException
        // before any module or banner is paused.
        if (anative.lifecycleHelper == null) {
            throw null;
        } else {
            // Pausing runs in the reverse of onResume: modules first, then banners, then started
            // is cleared and super.onPause runs last.
            if (anative.modules != null) {
                int count = anative.modules.size();
                for (int i = 0; i < count; i++) {
                    anative.modules.get(anative.modules.keyAt(i)).onPause();
                }
            }

            for (ActivityCallbacks banner : anative.components) {
                banner.onActivityPaused(anative.activity);
            }
            anative.started = false;
            super.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass handler is called only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        ANative anative = this.nativeHost;
        if (anative.lifecycleHelper == null) {
            throw null;
        }
    }

    @Override
    public void onResume() {
        // Resuming runs super first, sets started, then notifies banners before modules, which is
        // the reverse of onPause.
        super.onResume();
        ANative anative = this.nativeHost;
        anative.started = true;
        for (ActivityCallbacks banner : anative.components) {
            banner.onActivityResumed(anative.activity);
        }

        if (anative.modules != null) {
            int count = anative.modules.size();
            for (int i = 0; i < count; i++) {
                anative.modules.get(anative.modules.keyAt(i)).onResume();
            }
        }
        // The helper check comes after every module has been resumed, unlike onPause, where it
        // comes first.
        if (anative.lifecycleHelper == null) {
            throw null;
        }
    }

    @Override
    public void onStart() {
        // super.onStart runs before the banners are told; in onStop the banners are told first and
        // super runs last.
        super.onStart();
        ANative anative = this.nativeHost;
        for (ActivityCallbacks banner : anative.components) {
            banner.onActivityStarted(anative.activity);
        }
    }

    @Override
    public void onStop() {
        ANative anative = this.nativeHost;
        for (ActivityCallbacks banner : anative.components) {
            banner.onActivityStopped(anative.activity);
        }
        super.onStop();
    }
}
