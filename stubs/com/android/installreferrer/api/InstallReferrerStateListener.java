/*
 * Stand-in for the install-referrer library's InstallReferrerStateListener.
 * Setup codes: 0 OK, 1 service unavailable, 2 feature not supported.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
