// Stand-in for the Facebook SDK's settings entry point (FacebookSdk), under the names the files use.
package tracking;

import android.content.Context;

public final class TrackingSdk {
    /** Whether automatic event collection is on; null until set. */
    public static volatile Boolean collectionEnabled;
    /** Set by the SDK's own start, which nothing here calls: stays null. */
    public static volatile Context applicationContext;
    public static volatile String applicationId;
    public static volatile boolean eventsEnabled;

    private TrackingSdk() {
    }

    public static void setEventsEnabled(boolean enabled) {
        eventsEnabled = enabled;
    }
}
