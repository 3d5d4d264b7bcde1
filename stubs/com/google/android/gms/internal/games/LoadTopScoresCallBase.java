// Stand-in for the base of the Play Games calls that load a page of scores. Own code, written from the callers.
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class LoadTopScoresCallBase extends com.google.android.gms.games.Games.c_3<com.google.android.gms.games.leaderboard.Leaderboards.b_2> {
    public LoadTopScoresCallBase(com.google.android.gms.common.api.GoogleApiClient client, Object marker) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result f(final Status status) {
        // A failed page holds no scores.
        return new com.google.android.gms.games.leaderboard.Leaderboards.b_2() {
            @Override
            public com.google.android.gms.common.data.AbstractDataBuffer<com.google.android.gms.games.leaderboard.LeaderboardScore> D0() {
                return com.google.android.gms.games.leaderboard.LeaderboardScore.buffer(DataHolder.x1(status.d));
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }
}
