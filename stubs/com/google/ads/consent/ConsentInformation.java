// Stand-in for Google's consent SDK: ConsentInformation (getHashedDeviceId() device id,
// isTestDevice() test device, loadConsentData() the region of the last lookup) and its lookup
// task. No network: the lookup decides "in the EEA or unknown" from the device's own country and
// answers the choice the form saved.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConsentInformation {
    static final List<String> EEA = Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi",
            "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si",
            "es", "se", "is", "li", "no");
    private static ConsentInformation instance;
    public final Context context;
    public final Region region = new Region();
    /** Test-facing: how long a lookup takes to answer on the main looper, in ms. */
    public long answerDelayMillis;

    public static class Region {
        public boolean isRequestLocationInEeaOrUnknown;
    }

    ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Unlike the SDK, which keeps its first instance, this stub makes a new one when the
        // application context changes.
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    public Region loadConsentData() {
        return region;
    }

    /** True on an emulator. */
    public boolean isTestDevice() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric");
    }

    /** The device id: MD5 of ANDROID_ID in upper-case hex. */
    public String getHashedDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes("UTF-8"))) {
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    ConsentStatus savedStatus() {
        return ConsentStatus.valueOf(prefs().getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void saveStatus(ConsentStatus status) {
        prefs().edit().putString("status", status.name()).apply();
    }

    /** The network's country, else the SIM's; no country at all counts as in the EEA. */
    boolean inEeaOrUnknown() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getNetworkCountryIso();
        if ((country == null || country.isEmpty()) && tm != null) {
            country = tm.getSimCountryIso();
        }
        return country == null || country.isEmpty() || EEA.contains(country.toLowerCase(Locale.US));
    }

    public static class ConsentInfoUpdateTask {
        final ConsentInformation information;
        final List<String> publisherIds;
        final ConsentInfoUpdateListener listener;

        /** url is the lookup endpoint; the stand-in answers from the device and fetches nothing. */
        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds, ConsentInfoUpdateListener listener) {
            this.information = information;
            this.publisherIds = publisherIds;
            this.listener = listener;
        }

        public void execute(Void... unused) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (publisherIds.isEmpty()) {
                        listener.onFailedToUpdateConsentInfo("No publisher id given.");
                        return;
                    }
                    for (String id : publisherIds) {
                        if (id == null || id.trim().isEmpty()) {
                            listener.onFailedToUpdateConsentInfo("Blank publisher id.");
                            return;
                        }
                    }
                    information.region.isRequestLocationInEeaOrUnknown = information.inEeaOrUnknown();
                    listener.onConsentInfoUpdated(information.savedStatus());
                }
            }, information.answerDelayMillis);
        }
    }
}
