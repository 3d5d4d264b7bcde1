/*
 * Base of the calls that start a match, either by creating it or by accepting an invitation; the
 * second constructor argument is not kept, and only the client reaches the superclass.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class InitiateMatchCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

    public InitiateMatchCallBase(com.google.android.gms.common.api.GoogleApiClient client, CreateMatchCall dataCall) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // Failures become InitiateMatchFailure, which has no payload.
        return new InitiateMatchFailure(status);
    }
}
