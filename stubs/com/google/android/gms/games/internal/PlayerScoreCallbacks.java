// Stand-in for Play Games' player-score callbacks: answers a call
// with the current player's score. Own code, written from the callers.
package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class PlayerScoreCallbacks extends GamesClientImpl.Callback {
    public PlayerScoreCallbacks(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
        super(call);
    }

    /** score: no row when the player has no score, else one. */
    public void onPlayerLeaderboardScoreLoaded(final DataHolder score) {
        call.setResult(new com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult() {
            @Override
            public com.google.android.gms.games.leaderboard.LeaderboardScore getScore() {
                return score.getCount() > 0 ? new com.google.android.gms.games.leaderboard.LeaderboardScore(score, 0) : null;
            }

            @Override
            public Status getStatus() {
                return new Status(score.getStatusCode());
            }
        });
    }
}
