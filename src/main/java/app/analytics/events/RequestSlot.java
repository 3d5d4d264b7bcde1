/*
 * Holds one request's id, its retry count and whether it is active; only the id is fixed.
 */
package app.analytics.events;

public class RequestSlot {

    public final int requestId;
    public int retryCount;
    public boolean active;

    public RequestSlot(int requestId, int retryCount, boolean active) {

        this.requestId = requestId;
        this.retryCount = retryCount;
        this.active = active;
    }
}
