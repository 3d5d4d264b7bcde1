/*
 * Stand-in for Play Billing's BillingHelper: logging and reading the store's answer Bundles.
 */
package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

public class BillingHelper {
    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The answer's RESPONSE_CODE; 6 (error) for a missing answer. */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A missing RESPONSE_CODE gives 6 here, whereas the library assumes 0 (OK).
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
