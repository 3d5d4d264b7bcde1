/*
 * Declares callbacks for each stage of an activity's lifecycle, plus a boolean shouldIntercept
 * query taken for each activity.
 */
package ads.banner;

import android.app.Activity;

public interface ActivityCallbacks {
    void onActivityCreated(Activity activity);

    boolean shouldIntercept(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
