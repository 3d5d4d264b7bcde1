/*
 * Base for Games API calls that update events; the constructor passes only the client to the
 * superclass and keeps nothing from its second argument.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class EventCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<com.google.android.gms.common.api.Result> {

    public EventCallBase(com.google.android.gms.common.api.GoogleApiClient client, EventCallMarker groupCall) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // Failures become EventUpdateFailure results, which hold only the status.
        return new EventUpdateFailure(status);
    }
}
