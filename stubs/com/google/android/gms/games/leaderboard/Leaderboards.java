// Stand-in for Play Games' Leaderboards and its results: a_2 one
// player's score, b_2 a page of scores. Own code, written from the callers.
package com.google.android.gms.games.leaderboard;

public interface Leaderboards {
    /** The current player's score on a leaderboard. */
    interface a_2 extends com.google.android.gms.common.api.Result {
        /** The score, or null when the player has none. */
        LeaderboardScore R();
    }

    /** A page of top scores. */
    interface b_2 extends com.google.android.gms.common.api.Result {
        com.google.android.gms.common.data.AbstractDataBuffer<LeaderboardScore> D0();
    }
}
