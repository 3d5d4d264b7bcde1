package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class LoadPlayerScoreFailure implements com.google.android.gms.games.leaderboard.Leaderboards.a_2 {

    public final Status c;

    public LoadPlayerScoreFailure(Status status) {
        this.c = status;
    }

    @Override
    public final com.google.android.gms.games.leaderboard.LeaderboardScore R() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
