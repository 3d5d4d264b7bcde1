/*
 * Player-score result for a failed call: it keeps the status it was built with, and getScore
 * always returns null, so callers must check the status first.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class LoadPlayerScoreFailure implements com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult {

    public final Status status;

    public LoadPlayerScoreFailure(Status status) {
        this.status = status;
    }

    @Override
    public final com.google.android.gms.games.leaderboard.LeaderboardScore getScore() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
