/*
 * Receives the install referrer connection result, replies on command 13, then tears down the
 * client. Response code 0 sends the install_referrer entry under "r"; codes 1 and 2 send status 2,
 * and any other nonzero code sends nothing. The teardown runs for every code, so the client cannot
 * be reused after this callback.
 */
package app.analytics.events;

import com.android.installreferrer.api.InstallReferrerStateListener;

import common.Helpers;

import org.json.JSONObject;

public class InstallReferrerCallback implements InstallReferrerStateListener {

    public final AppActionModule host;
    public final com.android.installreferrer.api.InstallReferrerClient referrerClient;
    public final int requestId;

    public InstallReferrerCallback(AppActionModule host, com.android.installreferrer.api.InstallReferrerClient referrerClient, int requestId) {
        this.host = host;
        this.referrerClient = referrerClient;
        this.requestId = requestId;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != 0) {
            if (responseCode == 1 || responseCode == 2) {
                host.sendStatus(13, requestId, 2);
            }
        }
        else {
            try {
                JSONObject jo = new JSONObject();
                // Any exception while reading the referrer becomes a status 2 reply.
                jo.put("r", referrerClient.getInstallReferrer().originalBundle.getString("install_referrer"));
                host.sendMessage(13, requestId, 1, 0, jo);
            } catch (Exception e) {
                host.sendStatus(13, requestId, 2);
            }
        }

        // Setting client state 3, unbinding the service and dropping the cached details end the
        // connection directly on the implementation's fields.
        com.android.installreferrer.api.InstallReferrerClientImpl client = (com.android.installreferrer.api.InstallReferrerClientImpl) referrerClient;
        client.clientState = 3;
        if (client.serviceConnection != null) {
            Helpers.logVerbose("InstallReferrerClient", "Unbinding from service.");
            client.applicationContext.unbindService(client.serviceConnection);
            client.serviceConnection = null;
        }
        client.referrerDetails = null;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }
}
