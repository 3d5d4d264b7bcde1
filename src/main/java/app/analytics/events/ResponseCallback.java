package app.analytics.events;

import org.json.JSONObject;

import app.web.client.WebClient;

/**
 * Passes a web call's JSON result back to the handler under result code 11.
 */
public class ResponseCallback implements WebClient.JsonCallback {
    public final ResponseHandler handler;
    public final int request;

    @Override
    public void onResult(JSONObject payload) {
        // Status 1 when a payload arrived, 2 when it is null; the null payload is still forwarded.
        handler.sendResult(request, 11, payload != null ? 1 : 2, payload);
    }

    public ResponseCallback(ResponseHandler handler, int request) {
        this.handler = handler;
        this.request = request;
    }
}
