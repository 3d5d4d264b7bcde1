/*
 * Wraps network service discovery: action 1 reports whether the API level is at least 16, actions
 * 2 and 3 register and unregister one service, and actions 4 and 5 start and stop discovery of one
 * service type. registeredService and serviceType hold what was requested and survive onPause,
 * while the listener fields track what is live with NsdManager. onPause drops only the listeners,
 * and onResume rebuilds them from the kept values. Found and lost services both go to
 * resolveService2, whose resolve listener builds the report.
 */
package app.analytics.events;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.dorbebex.anative.ANative;

import app.host.ModuleListener;
import app.device.ApiLevel;

import org.json.JSONObject;

public class NsdModule extends BaseHandler {

    public NsdModule(int module, ANative aNative, ModuleListener m) {
        super(module, aNative, m);
    }

    @Override
    public void handleCommand(int action, int id, int stat1, int stat2, JSONObject data) {

        switch (action) {

            case 1:

                sendStatus(1, id, (ApiLevel.getSdkInt() >= 16) ? 1 : 2);
                break;

            case 2:

                // Only one service at a time; a second request replies code 2 with stat1 2 and
                // stat2 1 and registers nothing.
                if (registeredService == null) {

                    registeredService = new NsdServiceInfo();
                    registeredService.setServiceType(data.optString("t"));
                    registeredService.setServiceName(data.optString("n"));
                    registeredService.setPort(data.optInt("p"));

                    // The listener keeps the id so it can answer this request.
                    registrationListener = new ServiceRegistrationListener(this, id);
                    getNsdManager().registerService(registeredService, NsdManager.PROTOCOL_DNS_SD, registrationListener);
                } else {

                    sendMessage(2, id, 2, 1, null);
                }

                break;

            case 3:

                if (registrationListener != null) {

                    getNsdManager().unregisterService(registrationListener);
                    registrationListener = null;
                }
                // Cleared also while paused, when there is no listener, so that onResume() does
                // not register the service again.
                registeredService = null;

                break;

            case 4:

                // Only one discovery at a time; a repeat replies code 3 with stat1 2 and stat2 1.
                if (serviceType != null) {

                    sendMessage(3, id, 2, 1, null);
                } else {

                    serviceType = data.optString("t");
                    discoveryListener = new ServiceDiscoveryListener(this, id);

                    getNsdManager().discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
                }

                break;

            case 5:

                if (discoveryListener != null) {

                    // Exceptions from stopping are ignored, so the listener and type are still
                    // cleared.
                    try {

                        getNsdManager().stopServiceDiscovery(discoveryListener);
                    } catch (Exception ex) {

                    }

                    discoveryListener = null;
                }
                // Cleared also while paused, so that onResume() does not discover again.
                serviceType = null;

                break;


        }
    }

    public NsdServiceInfo registeredService;
    public NsdManager.RegistrationListener registrationListener;
    public NsdManager.DiscoveryListener discoveryListener;
    public String serviceType;

    /**
     * Fetched from the activity on each call.
     */
    public final NsdManager getNsdManager() {

        return (NsdManager) bridge.activity.getSystemService(Context.NSD_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResume() {

        active = true;
        // Restores state kept from before onPause(). These listeners ignore registration and
        // discovery errors.
        if (registeredService != null) {

            registrationListener = new NsdManager.RegistrationListener() {

                @Override
                public void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {

                }

                @Override
                public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {

                }

                @Override
                public void onServiceRegistered(NsdServiceInfo serviceInfo) {

                }

                @Override
                public void onServiceUnregistered(NsdServiceInfo serviceInfo) {

                }
            };

            getNsdManager().registerService(registeredService, NsdManager.PROTOCOL_DNS_SD, registrationListener);
        }

        if (serviceType != null) {

            discoveryListener = new NsdManager.DiscoveryListener() {

                @Override
                public void onDiscoveryStarted(String serviceType) {

                }

                @Override
                public void onDiscoveryStopped(String serviceType) {

                }

                @Override
                public void onServiceFound(final NsdServiceInfo serviceInfo) {

                    // Found and lost services are both resolved first; isFound tells the resolve
                    // listener which event it was.
                    resolveService2(NsdModule.this, true, serviceInfo);
                }

                @Override
                public void onServiceLost(final NsdServiceInfo serviceInfo) {

                    resolveService2(NsdModule.this, false, serviceInfo);
                }

                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {

                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {

                }

            };

            // Sends code 4 with id 0 and stat1 10 before discovery restarts, as no caller request
            // is being answered here.
            sendMessage(4, 0, 10, 0, null);
            getNsdManager().discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPause() {

        // registeredService and serviceType are kept, so onResume() can register and discover again.
        if (registrationListener != null) {

            getNsdManager().unregisterService(registrationListener);
            registrationListener = null;
        }

        if (discoveryListener != null) {

            getNsdManager().stopServiceDiscovery(discoveryListener);
            discoveryListener = null;
        }

        active = false;
    }

    /**
     * Starts resolving the given service; ServiceResolveListener receives the module, an empty
     * JSON object to fill and the found flag.
     */
    public static void resolveService2(final NsdModule module, final boolean isFound, NsdServiceInfo originalService) {

        final JSONObject json = new JSONObject();

        module.getNsdManager().resolveService(originalService, new ServiceResolveListener(module, json, isFound));
    }
}
