/*
 * Base for Games API calls that load a player's leaderboard score; the client goes up the chain,
 * and any failure becomes a LoadPlayerScoreFailure holding its status.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class LoadPlayerScoreCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

    public LoadPlayerScoreCallBase(com.google.android.gms.common.api.GoogleApiClient client, LeaderboardCallMarker callBase) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return new LoadPlayerScoreFailure(status);
    }
}
