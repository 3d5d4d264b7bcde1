/*
 * Abstract hook with a check for each activity and callbacks for that activity's pause and
 * destroy.
 */
package ads.banner;

import android.app.Activity;

public abstract class ActivityHook {
    public abstract boolean isEnabledFor(Activity activity);

    public abstract void onActivityPausedHook(Activity activity);

    public abstract void onActivityDestroyedHook(Activity activity);
}
