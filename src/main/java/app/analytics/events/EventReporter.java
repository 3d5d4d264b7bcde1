/*
 * Relays download callbacks to the sender as message 8 on this reporter's channel. Progress
 * carries flag 1 and the progress value; the final result carries flag 0 and a JSON object.
 */
package app.analytics.events;

import app.download.DownloadManager.DownloadCallback;

import org.json.JSONObject;

public class EventReporter implements DownloadCallback {
    public final AppActionModule sender;
    public final int channel;

    public EventReporter(AppActionModule sender, int channel) {
        this.sender = sender;
        this.channel = channel;
    }

    @Override
    public void onProgress(int progress) {
        sender.sendMessage(8, this.channel, 1, progress, null);
    }

    @Override
    public void onResult(String path, String err) {
        JSONObject data = new JSONObject();
        try {
            // putOpt ignores null values, so a null path or err leaves its key out of the object.
            data.putOpt("p", path);
            data.putOpt("e", err);
        } catch (Exception exception) {
        }
        sender.sendMessage(8, this.channel, 0, 0, data);
    }
}
