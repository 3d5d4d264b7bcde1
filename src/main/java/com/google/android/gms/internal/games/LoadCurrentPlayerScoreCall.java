package com.google.android.gms.internal.games;

public final class LoadCurrentPlayerScoreCall extends LoadPlayerScoreCallBase {

    public final String r_3;
    public final int s;
    public final int t;

    public LoadCurrentPlayerScoreCall(com.google.android.gms.common.api.GoogleApiClient client, String name, int offset, int limit) {
        super(client, null);
        r_3 = name;
        s = offset;
        t = limit;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl impl = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = r_3;
        int offset = this.s;
        int limit = this.t;
        if (impl == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) impl.u()).p(new com.google.android.gms.games.internal.PlayerScoreCallbacks(this), null, tag, offset, limit);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
