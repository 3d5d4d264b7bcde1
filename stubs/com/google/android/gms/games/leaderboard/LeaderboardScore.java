// Stand-in for Play Games' LeaderboardScore: one row of scores
// data. Own code, written from the callers.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

public final class LeaderboardScore {
    public static final String[] COLUMNS = {"player", "name", "score", "rank"};

    private final DataHolder holder;
    private final int row;

    public LeaderboardScore(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    /** The player who holds the score. */
    public com.google.android.gms.games.Player getScoreHolder() {
        // Images are always null here; Play Games gives the holder's images.
        return new com.google.android.gms.games.PlayerEntity(holder.getString("player", row), holder.getString("name", row), null, null);
    }

    /** The raw score. */
    public long getRawScore() {
        return holder.getLong("score", row);
    }

    /** The rank (1 is best). */
    public long getRank() {
        return holder.getLong("rank", row);
    }

    /** The scores of a DataHolder. */
    public static com.google.android.gms.common.data.AbstractDataBuffer<LeaderboardScore> buffer(DataHolder holder) {
        return new com.google.android.gms.common.data.AbstractDataBuffer<LeaderboardScore>(holder) {
            @Override
            public LeaderboardScore get(int row) {
                return new LeaderboardScore(holder, row);
            }
        };
    }
}
