/*
 * Adds a resolved service's name "n" and host address "a" to the JSON object it was given, then
 * sends that object to NsdModule as event 4 with request id 0. A failed resolve sends nothing.
 */
package app.analytics.events;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResolveListener implements NsdManager.ResolveListener {
    public final NsdModule owner;
    public final JSONObject json;
    public final boolean success;

    public ServiceResolveListener(NsdModule owner, JSONObject json, boolean success) {
        this.owner = owner;
        this.json = json;
        this.success = success;
    }

    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        try {
            this.json.putOpt("n", serviceInfo.getServiceName());
            this.json.putOpt("a", serviceInfo.getHost().getHostAddress());
        } catch (JSONException err) {
        }
        // Status is 1 when success is set and 2 otherwise; the port travels in the fourth
        // argument.
        this.owner.sendMessage(4, 0, this.success ? 1 : 2, serviceInfo.getPort(), this.json);
    }
}
