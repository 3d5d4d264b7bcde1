package app.analytics.events;

import app.listeners.Callbacks;

public class NpaCallback implements Callbacks.Observer {
    public final AppActionModule parent;
    public final int requestId;

    public NpaCallback(AppActionModule module, int id) {
        this.parent = module;
        this.requestId = id;
    }

    /**
     * Replies on the stored request id with 1 when succeeded is true, 2 otherwise, and no data.
     */
    public void reportNpa(boolean succeeded) {
        this.parent.sendReply(this.requestId, 4, succeeded ? 1 : 2, null);
    }
}
