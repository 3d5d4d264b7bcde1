/*
 * Sends an asynchronous JSON result back to its module as reply 11, with status 1 when a payload
 * arrived and 2 when it is null.
 */
package app.analytics.events;

import org.json.JSONObject;

import app.listeners.Callbacks;

public class ResponseCallback implements Callbacks.Handler {
    public final AppActionModule handler;
    public final int request;

    public void onResult(JSONObject payload) {
        handler.sendReply(request, 11, payload != null ? 1 : 2, payload);
    }

    public ResponseCallback(AppActionModule handler, int request) {
        this.handler = handler;
        this.request = request;
    }
}
