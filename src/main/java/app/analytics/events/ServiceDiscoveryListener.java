/*
 * Forwards network service discovery callbacks for one request to NsdModule as event 3. A failed
 * start sends status 2 with subtype 1, a successful start sends status 1, and stop callbacks send
 * nothing.
 */
package app.analytics.events;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final NsdModule owner;
    public final int requestId;

    public ServiceDiscoveryListener(NsdModule owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        owner.sendMessage(3, this.requestId, 2, 1, null);
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        owner.sendStatus(3, this.requestId, 1);
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        // Found and lost services take the same path; only the boolean differs, true for found and
        // false for lost.
        NsdModule.resolveService2(owner, true, serviceInfo);
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        NsdModule.resolveService2(owner, false, serviceInfo);
    }
}
