package com.google.android.gms.internal.games;

public final class RevealAchievementCall extends AchievementUpdateCallBase {

    public final String r_3;

    public RevealAchievementCall(String participantId, com.google.android.gms.common.api.GoogleApiClient client, String requestId) {
        super(participantId, client);
        this.r_3 = requestId;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String requestId = r_3;
        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).Z(null, requestId,
                    client.G.d.a,
                    client.G.b());
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(null);
        }
    }
}
