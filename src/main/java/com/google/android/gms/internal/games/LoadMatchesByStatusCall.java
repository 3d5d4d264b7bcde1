package com.google.android.gms.internal.games;

public final class LoadMatchesByStatusCall extends s0 {

    public final int r_3;
    public final int[] s;

    public LoadMatchesByStatusCall(com.google.android.gms.common.api.GoogleApiClient client, int id, int[] ids) {
        super(client, null);

        this.r_3 = id;
        this.s = ids;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        int id = this.r_3;
        int[] ids = this.s;
        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).X(new com.google.android.gms.games.internal.GamesClientImpl.l(this), id, ids);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
