// Stand-in for the Play Games call that loads the achievements.
// Own code, written from the callers.
package com.google.android.gms.internal.games;

public final class LoadAchievementsCall extends LoadAchievementsCallBase {
    public final boolean forceReload;

    public LoadAchievementsCall(com.google.android.gms.common.api.GoogleApiClient client, boolean force) {
        super(client, null);
        this.forceReload = force;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        client.getService().loadAchievements(new com.google.android.gms.games.internal.GamesClientImpl.AchievementsCallbacks(this), forceReload);
    }
}
