/*
 * Games API call that asks the service for a leaderboard score for one time span and collection.
 * The reply comes through PlayerScoreCallbacks bound to this call, and a SecurityException becomes
 * a sign-in-required failure.
 */
package com.google.android.gms.internal.games;

public final class LoadCurrentPlayerScoreCall extends LoadPlayerScoreCallBase {

    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;

    /**
     * The offset and limit parameters are stored as timeSpan and collection and reach the service
     * in that order, after a null player argument.
     */
    public LoadCurrentPlayerScoreCall(com.google.android.gms.common.api.GoogleApiClient client, String name, int offset, int limit) {
        super(client, null);
        leaderboardId = name;
        timeSpan = offset;
        collection = limit;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl impl = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = leaderboardId;
        int offset = this.timeSpan;
        int limit = this.collection;
        if (impl == null) {
            throw null;
        }
        try {
            impl.getService().loadPlayerScore(new com.google.android.gms.games.internal.PlayerScoreCallbacks(this), null, tag, offset, limit);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
