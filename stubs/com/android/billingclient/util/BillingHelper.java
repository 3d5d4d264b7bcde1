/*
 * Stand-in for Play Billing's BillingHelper: logging and reading the store's answer Bundles.
 */
package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

public class BillingHelper {
    public static void h(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The answer's RESPONSE_CODE; 6 (error) for a missing answer. */
    public static int g(Bundle bundle, String tag) {
        if (bundle == null) {
            i(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String f(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
