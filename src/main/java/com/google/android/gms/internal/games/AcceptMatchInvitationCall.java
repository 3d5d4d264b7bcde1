package com.google.android.gms.internal.games;

public final class AcceptMatchInvitationCall extends InitiateMatchCallBase {

    public final String r_3;

    public AcceptMatchInvitationCall(com.google.android.gms.common.api.GoogleApiClient client, String tag) {
        super(client, null);
        this.r_3 = tag;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.r_3;
        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).y(new com.google.android.gms.games.internal.GamesClientImpl.i(this), tag);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
