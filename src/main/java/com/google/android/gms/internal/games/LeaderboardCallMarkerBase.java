/*
 * Base for leaderboard call markers; its only constructor gives the superclass a null client.
 */
package com.google.android.gms.internal.games;

public abstract class LeaderboardCallMarkerBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<Object> {

    protected LeaderboardCallMarkerBase() {
        super(null);
    }
}
