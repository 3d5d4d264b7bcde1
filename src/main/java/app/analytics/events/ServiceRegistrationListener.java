/*
 * Reports the result of registering one network service to NsdModule as event 2: status 1 when
 * registered, status 2 with subtype 2 on failure. Unregistration callbacks send nothing.
 */
package app.analytics.events;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public class ServiceRegistrationListener implements NsdManager.RegistrationListener {
    public final NsdModule owner;
    public final int requestId;

    public ServiceRegistrationListener(NsdModule owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        // No payload is sent, and the errorCode is not forwarded.
        this.owner.sendMessage(2, this.requestId, 2, 2, null);
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        this.owner.sendStatus(2, this.requestId, 1);
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
    }
}
