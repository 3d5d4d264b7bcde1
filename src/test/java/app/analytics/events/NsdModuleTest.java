package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dorbebex.anative.NativeTestBase;

import java.net.InetAddress;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNsdManager;

public class NsdModuleTest extends NativeTestBase {
    static final String TYPE = "_game._tcp.";
    /**
     * Identity-based, because the shadow keeps every resolve listener it has seen; the set lets
     * each one be answered only once across calls.
     */
    final Set<NsdManager.ResolveListener> resolved = Collections.newSetFromMap(new IdentityHashMap<>());

    static void assertReply(JSONObject reply, int code, int id, int a1, int a2) throws Exception {
        assertEquals(7, reply.getInt("co"));
        assertEquals(code, reply.getInt("c"));
        assertEquals(id, reply.getInt("r"));
        assertEquals(a1, reply.getInt("a1"));
        assertEquals(a2, reply.getInt("a2"));
    }

    ShadowNsdManager nsd() {
        return shadowOf((NsdManager) activity.getSystemService(Context.NSD_SERVICE));
    }

    List<NsdManager.DiscoveryListener> discoveries() {
        List<NsdManager.DiscoveryListener> listeners = nsd().getDiscoveryListeners(TYPE);
        // The shadow gives null when no discovery for TYPE is running; an empty list lets callers
        // loop over it and test isEmpty().
        return listeners == null ? List.of() : listeners;
    }

    /** The network announces (or withdraws) a service, which the module resolves and reports. */
    List<JSONObject> network(boolean found, String name, int port) throws Exception {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceType(TYPE);
        info.setServiceName(name);
        for (NsdManager.DiscoveryListener listener : discoveries()) {
            if (found) {
                listener.onServiceFound(info);
            } else {
                listener.onServiceLost(info);
            }
        }
        // Host and port are set only after the found or lost callbacks, and before the resolve
        // listeners are looked up by this same info.
        info.setHost(InetAddress.getByName("127.0.0.1"));
        info.setPort(port);
        List<NsdManager.ResolveListener> resolves = nsd().getResolveListeners(info);
        for (NsdManager.ResolveListener listener : resolves == null ? List.<NsdManager.ResolveListener>of() : resolves) {
            // add() is true only the first time a listener is seen, so a resolve started earlier
            // is not answered again.
            if (resolved.add(listener)) {
                listener.onServiceResolved(info);
            }
        }
        return replies();
    }

    @Test
    public void supported() throws Exception {
        // Command 1 echoes the request id and answers code 1 with a1 1 and a2 0.
        assertReply(send(7, 1, 3, 0, 0, null).get(0), 1, 3, 1, 0);
    }

    @Test
    public void registerOnceThenUnregister() throws Exception {
        String service = "{\"t\":\"" + TYPE + "\",\"n\":\"room\",\"p\":4040}";
        assertReply(send(7, 2, 5, 0, 0, service).get(0), 2, 5, 1, 0);
        // The shadow files the registration under the module's registrationListener, so its name
        // and port can be read back.
        NsdServiceInfo registered = nsd().getRegisteredServiceInfo(((NsdModule) activity.nativeHost.modules.get(7)).registrationListener);
        assertEquals("room", registered.getServiceName());
        assertEquals(4040, registered.getPort());
        // A second register while one is active answers a1 2, a2 1 and leaves the first in place.
        assertReply(send(7, 2, 6, 0, 0, service).get(0), 2, 6, 2, 1);
        // Unregistering is silent, and afterwards registering is accepted again.
        assertTrue(send(7, 3, 7, 0, 0, null).isEmpty());
        assertReply(send(7, 2, 8, 0, 0, service).get(0), 2, 8, 1, 0);
    }

    @Test
    public void registrationFailure() throws Exception {
        send(7, 2, 5, 0, 0, "{\"t\":\"" + TYPE + "\",\"n\":\"room\",\"p\":4040}");
        NsdModule module = (NsdModule) activity.nativeHost.modules.get(7);
        // A failure arriving later is reported under the original request id 5, with a1 2 and a2
        // 2.
        module.registrationListener.onRegistrationFailed(module.registeredService, NsdManager.FAILURE_INTERNAL_ERROR);
        assertReply(replies().get(0), 2, 5, 2, 2);
    }

    @Test
    public void discoverFoundLostAndStop() throws Exception {
        String discover = "{\"t\":\"" + TYPE + "\"}";
        assertReply(send(7, 4, 9, 0, 0, discover).get(0), 3, 9, 1, 0);
        // A second discover while one runs answers a1 2, a2 1.
        assertReply(send(7, 4, 10, 0, 0, discover).get(0), 3, 10, 2, 1);
        JSONObject found = network(true, "host-a", 5000).get(0);
        // Resolved services come as code 4 with r 0, a1 1 and the port in a2; the name and address
        // are in "d".
        assertReply(found, 4, 0, 1, 5000);
        assertEquals("host-a", found.getJSONObject("d").getString("n"));
        assertEquals("127.0.0.1", found.getJSONObject("d").getString("a"));
        assertReply(network(false, "host-a", 5000).get(0), 4, 0, 2, 5000);
        // Stopping is silent and removes the discovery listener, so a new discover starts afresh.
        assertTrue(send(7, 5, 11, 0, 0, null).isEmpty());
        assertTrue(discoveries().isEmpty());
        assertReply(send(7, 4, 12, 0, 0, discover).get(0), 3, 12, 1, 0);
    }

    @Test
    public void pauseAndResumeRestoreRegistrationAndDiscovery() throws Exception {
        send(7, 2, 1, 0, 0, "{\"t\":\"" + TYPE + "\",\"n\":\"room\",\"p\":4040}");
        send(7, 4, 2, 0, 0, "{\"t\":\"" + TYPE + "\"}");
        controller.pause();
        assertTrue(discoveries().isEmpty());
        // Pausing stops discovery, so a service announced meanwhile yields no reply.
        assertTrue(network(true, "host-b", 5001).isEmpty());
        controller.resume();
        // On resume one code 4 reply with a1 10 is sent, and a single discovery listener is back.
        assertReply(replies().get(0), 4, 0, 10, 0);
        assertEquals(1, discoveries().size());
        assertReply(network(true, "host-b", 5001).get(0), 4, 0, 1, 5001);
    }

    @Test
    public void unregisterAndStopWhilePausedStayDoneOnResume() throws Exception {
        send(7, 2, 1, 0, 0, "{\"t\":\"" + TYPE + "\",\"n\":\"room\",\"p\":4040}");
        send(7, 4, 2, 0, 0, "{\"t\":\"" + TYPE + "\"}");
        controller.pause();
        send(7, 3, 3, 0, 0, null);
        send(7, 5, 4, 0, 0, null);
        // An unregister and a stop sent while paused are not undone by resume: no reply, no
        // discovery, and no registration listener.
        controller.resume();
        assertTrue(replies().isEmpty());
        assertTrue(discoveries().isEmpty());
        assertNull(((NsdModule) activity.nativeHost.modules.get(7)).registrationListener);
    }
}
