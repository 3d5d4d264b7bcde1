/*
 * Handles the outcome of an asynchronous request tagged with requestId and reports it to
 * GameHelperHandler as event 2. On success the returned object is kept in owner.openedItems and
 * sent as JSON with status 1; otherwise only status 2 is sent.
 */
package app.analytics.events;

public class HandleResultCallback implements com.google.android.gms.common.api.ResultCallback {
    public final GameHelperHandler owner;
    public final int requestId;

    public HandleResultCallback(GameHelperHandler owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onResult(com.google.android.gms.common.api.Result result) {
        c.d.a.c.f.m.h.f.a_2 response = (c.d.a.c.f.m.h.f.a_2) result;
        if (response.getStatus().isSuccess()) {
            c.d.a.c.f.m.h.b_2 session = response.H0();
            // Stored before the event goes out, so a handler reacting to event 2 can already find
            // it under its A0() key.
            this.owner.openedItems.put(session.A0(), session);
            this.owner.sendEvent(2, this.requestId, 1, 0, GameHelperHandler.toJson(this.owner, session));
            return;
        }
        this.owner.sendStatus(2, this.requestId, 2);
    }
}
