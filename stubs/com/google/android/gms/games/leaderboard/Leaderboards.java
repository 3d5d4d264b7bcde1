// Stand-in for Play Games' Leaderboards and its results: LoadPlayerScoreResult
// one player's score, LoadScoresResult a page of scores. Own code, written from the callers.
package com.google.android.gms.games.leaderboard;

public interface Leaderboards {
    /** The current player's score on a leaderboard. */
    interface LoadPlayerScoreResult extends com.google.android.gms.common.api.Result {
        /** The score, or null when the player has none. */
        LeaderboardScore getScore();
    }

    /** A page of top scores. */
    interface LoadScoresResult extends com.google.android.gms.common.api.Result {
        /**
         * No getLeaderboard() here, unlike Play Games.
         */
        com.google.android.gms.common.data.AbstractDataBuffer<LeaderboardScore> getScores();
    }
}
