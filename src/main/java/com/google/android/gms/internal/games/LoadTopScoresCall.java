/*
 * Queues a request for a leaderboard's top scores. The constructor keeps the leaderboard id, three
 * ints and a flag. doExecute hands them, in that order, to the Games service's loadTopScores along
 * with a TopScoresCallbacks wrapping this call.
 */
package com.google.android.gms.internal.games;

public final class LoadTopScoresCall extends LoadTopScoresCallBase {

    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    public final int maxResults;
    public final boolean forceReload;

    /**
     * Arguments map to fields by position: name to leaderboardId, page to timeSpan, pageSize to
     * collection, flags to maxResults, enabled to forceReload.
     */
    public LoadTopScoresCall(com.google.android.gms.common.api.GoogleApiClient client, String name, int page, int pageSize, int flags, boolean enabled) {
        super(client, null);
        this.leaderboardId = name;
        this.timeSpan = page;
        this.collection = pageSize;
        this.maxResults = flags;
        this.forceReload = enabled;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;

        String tag = this.leaderboardId;
        int page = this.timeSpan;
        int pageSize = this.collection;
        int flags = this.maxResults;
        boolean enabled = this.forceReload;

        // A null client makes throw null raise a NullPointerException before any service call.
        if (client == null) {
            throw null;
        }
        try {
            client.getService().loadTopScores(new com.google.android.gms.games.internal.GamesClientImpl.TopScoresCallbacks(this), tag, page, pageSize, flags, enabled);
        } catch (SecurityException e) {
            // A SecurityException from the service ends this call with a sign-in-required failure
            // instead of propagating.
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
