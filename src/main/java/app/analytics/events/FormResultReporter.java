/*
 * Turns a result, an optional list and an error into a JSON reply sent through AppActionModule on
 * a stored request id.
 */
package app.analytics.events;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners.Callbacks;

public class FormResultReporter implements Callbacks.Receiver {
    public final AppActionModule parent;
    public final int requestId;

    public FormResultReporter(AppActionModule module, int id) {
        this.parent = module;
        this.requestId = id;
    }

    /**
     * Puts the result in "r", and the list in "l" when it is non-empty; with no result it puts the
     * error in "e". It replies with a1 1 when a result was given and 2 otherwise. Any exception
     * means no reply is sent.
     */
    public void reportResult(String result, List<String> list, String error) {
        try {
            JSONObject data = new JSONObject();
            if (result != null) {
                data.putOpt("r", result);
                if (list != null && list.size() > 0) {
                    JSONArray legacyVendors = new JSONArray();
                    for (String vendorId : list) {
                        legacyVendors.put(vendorId);
                    }
                    data.putOpt("l", legacyVendors);
                }
            } else if (error != null) {
                data.putOpt("e", error);
            }
            this.parent.sendReply(requestId, 1, result != null ? 1 : 2, data);
        } catch (Exception e) {}
    }
}
