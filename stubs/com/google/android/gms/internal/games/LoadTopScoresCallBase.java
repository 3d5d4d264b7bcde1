// Stand-in for the base of the Play Games calls that load a page of scores. Own code, written from the callers.
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class LoadTopScoresCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult> {
    public LoadTopScoresCallBase(com.google.android.gms.common.api.GoogleApiClient client, Object marker) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(final Status status) {
        // A failed page holds no scores.
        return new com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult() {
            @Override
            public com.google.android.gms.common.data.AbstractDataBuffer<com.google.android.gms.games.leaderboard.LeaderboardScore> getScores() {
                return com.google.android.gms.games.leaderboard.LeaderboardScore.buffer(DataHolder.empty(status.statusCode));
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }
}
