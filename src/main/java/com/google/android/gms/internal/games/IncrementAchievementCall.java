package com.google.android.gms.internal.games;

public final class IncrementAchievementCall extends AchievementUpdateCallBase {

    public final String r_3;
    public final int s;

    public IncrementAchievementCall(String participantId, com.google.android.gms.common.api.GoogleApiClient client, String tag, int key) {
        super(participantId, client);
        this.r_3 = tag;
        this.s = key;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.r_3;
        int key = this.s;
        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).V(null, tag, key,
                    client.G.d.a,
                    client.G.b());
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(null);
        }
    }
}
