package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class InitiateMatchCallBase extends com.google.android.gms.games.Games.c_3 {

    public InitiateMatchCallBase(com.google.android.gms.common.api.GoogleApiClient client, CreateMatchCall dataCall) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result f(Status status) {
        // Failures become InitiateMatchFailure, which has no payload.
        return new InitiateMatchFailure(status);
    }
}
