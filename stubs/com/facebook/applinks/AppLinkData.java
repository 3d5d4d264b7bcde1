/*
 * Stand-in for the Facebook SDK's AppLinkData: the target of an App
 * Links intent (extra bundle "al_applink_data" with "target_url").
 */
package com.facebook.applinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {
    /** The target URL. */
    public final Uri targetUri;

    private AppLinkData(Uri target) {
        this.targetUri = target;
    }

    /** The intent's app-link data, or null without it. */
    public static AppLinkData createFromAlApplinkData(Intent intent) {
        Bundle data = intent.getBundleExtra("al_applink_data");
        String target = data != null ? data.getString("target_url") : null;
        return target != null ? new AppLinkData(Uri.parse(target)) : null;
    }

    /** Test-facing: an intent opening the app from an App Links URL. */
    public static Intent link(String url) {
        Bundle data = new Bundle();
        data.putString("target_url", url);
        return new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", data);
    }
}
