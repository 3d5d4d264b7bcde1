// Stand-in for the Facebook SDK's activity lifecycle tracker (ActivityLifecycleTracker): counts the
// app's resumed activities once tracking has started.
package tracking.events.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only counts resumes minus pauses, where the SDK's tracker also keeps app sessions and logs their
 * events; a null application or a second call registers nothing.
 */
public final class LifecycleTracker {
    static final AtomicBoolean tracking = new AtomicBoolean(false);
    public static volatile int resumedActivities;

    private LifecycleTracker() {
    }

    /** Registers the callbacks once, and only for a real Application. */
    public static void startTracking(Application application, String appId) {
        if (application == null || !tracking.compareAndSet(false, true)) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivities++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedActivities--;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
