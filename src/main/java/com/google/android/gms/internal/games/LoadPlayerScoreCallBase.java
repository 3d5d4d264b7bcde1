package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class LoadPlayerScoreCallBase extends com.google.android.gms.games.Games.c_3 {

    public LoadPlayerScoreCallBase(com.google.android.gms.common.api.GoogleApiClient client, LeaderboardCallMarker callBase) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result f(Status status) {
        return new LoadPlayerScoreFailure(status);
    }
}
