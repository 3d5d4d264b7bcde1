// Stand-in for the Facebook SDK's user settings (UserSettingsManager): the auto-init and auto-log
// settings, kept in SharedPreferences once an application context is known.
package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserSettings {
    public static final class Setting {
        final String key;
        public Boolean value;
        public long lastUpdated;

        Setting(String key) {
            this.key = key;
        }
    }

    public static final Setting autoInitSetting = new Setting("auto_init");
    public static final Setting autoLogSetting = new Setting("auto_log");
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private UserSettings() {
    }

    static SharedPreferences prefs() {
        return TrackingSdk.applicationContext.getSharedPreferences("tracking.UserSettings", Context.MODE_PRIVATE);
    }

    /** Without an application context nothing happens; otherwise settings made so far are saved
     * and the others read back from the cache, once. */
    public static void initializeIfNeeded() {
        if (TrackingSdk.applicationContext == null || !initialized.compareAndSet(false, true)) {
            return;
        }
        for (Setting s : new Setting[]{autoInitSetting, autoLogSetting}) {
            if (s.value != null) {
                writeToCache(s);
            } else if (prefs().contains(s.key)) {
                s.value = prefs().getBoolean(s.key, false);
                s.lastUpdated = prefs().getLong(s.key + "_time", 0);
            }
        }
    }

    public static void writeToCache(Setting setting) {
        if (TrackingSdk.applicationContext == null || setting.value == null) {
            return;
        }
        prefs().edit().putBoolean(setting.key, setting.value).putLong(setting.key + "_time", setting.lastUpdated).apply();
    }
}
