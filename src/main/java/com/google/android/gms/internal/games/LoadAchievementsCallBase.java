package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class LoadAchievementsCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

    /**
     * The marker is dropped; only the client reaches the base.
     */
    public LoadAchievementsCallBase(com.google.android.gms.common.api.GoogleApiClient client, LoadAchievementsCall marker) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // Failed calls of this family are reported as LoadAchievementsFailure, which carries only a status.
        return new LoadAchievementsFailure(status);
    }
}
