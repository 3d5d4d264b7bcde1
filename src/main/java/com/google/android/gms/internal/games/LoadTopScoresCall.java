package com.google.android.gms.internal.games;

public final class LoadTopScoresCall extends LoadTopScoresCallBase {

    public final String r_3;
    public final int s;
    public final int t;
    public final int u;
    public final boolean v;

    public LoadTopScoresCall(com.google.android.gms.common.api.GoogleApiClient client, String name, int page, int pageSize, int flags, boolean enabled) {
        super(client, null);
        this.r_3 = name;
        this.s = page;
        this.t = pageSize;
        this.u = flags;
        this.v = enabled;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;

        String tag = this.r_3;
        int page = this.s;
        int pageSize = this.t;
        int flags = this.u;
        boolean enabled = this.v;

        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).n(new com.google.android.gms.games.internal.GamesClientImpl.r_2(this), tag, page, pageSize, flags, enabled);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
