package com.google.android.gms.internal.games;

public final class FinishMatchCall extends u0 {

    public final String r_3;
    public final byte[] s;
    public final c.d.a.c.f.m.e[] t;

    public FinishMatchCall(com.google.android.gms.common.api.GoogleApiClient client, String name, byte[] data, c.d.a.c.f.m.e[] entries) {
        super(client, null);
        this.r_3 = name;
        this.s = data;
        this.t = entries;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.r_3;
        byte[] data = this.s;
        c.d.a.c.f.m.e[] entries = this.t;
        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).S(new com.google.android.gms.games.internal.GamesClientImpl.j(this), tag, data, entries);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
