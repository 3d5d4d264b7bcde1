/*
 * Games API call that raises an event's count by a fixed amount through the client's
 * incrementEvent instead of getService(). Unlike the sibling calls, it has no null-client check
 * and no SecurityException handling.
 */
package com.google.android.gms.internal.games;

public final class IncrementEventCall extends EventCallBase {

    public final String eventId;
    public final int incrementAmount;

    public IncrementEventCall(com.google.android.gms.common.api.GoogleApiClient client, String name, int count) {
        super(client, null);
        this.eventId = name;
        this.incrementAmount = count;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        client.incrementEvent(eventId, incrementAmount);
    }
}
