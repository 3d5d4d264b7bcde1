package com.google.android.gms.internal.games;

public final class LeaderboardsImpl implements com.google.android.gms.games.leaderboard.Leaderboards {
    /**
     * All arguments pass through unchanged, in the same order, and the call is enqueued on the
     * given client.
     */
    public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult> loadTopScores(com.google.android.gms.common.api.GoogleApiClient client, String name, int index, int size, int page) {
        // The final flag passed to LoadTopScoresCall is always false from this entry point.
        return client.enqueue(new LoadTopScoresCall(client, name, index, size, page, false));
    }
}
