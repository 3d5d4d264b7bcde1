package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class EventCallBase extends com.google.android.gms.games.Games.c_3<com.google.android.gms.common.api.Result> {

    public EventCallBase(com.google.android.gms.common.api.GoogleApiClient client, EventCallMarker groupCall) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result f(Status status) {
        // Failures become EventUpdateFailure results, which hold only the status.
        return new EventUpdateFailure(status);
    }
}
