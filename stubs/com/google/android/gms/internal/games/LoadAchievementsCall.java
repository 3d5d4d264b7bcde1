// Stand-in for the Play Games call that loads the achievements.
// Own code, written from the callers.
package com.google.android.gms.internal.games;

public final class LoadAchievementsCall extends LoadAchievementsCallBase {
    public final boolean r_3;

    public LoadAchievementsCall(com.google.android.gms.common.api.GoogleApiClient client, boolean force) {
        super(client, null);
        this.r_3 = force;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        client.u().loadAchievements(new com.google.android.gms.games.internal.GamesClientImpl.a_3(this), r_3);
    }
}
