package com.google.android.gms.internal.games;

public final class CreateMatchCall extends InitiateMatchCallBase {

    public final c.d.a.c.f.m.h.d r_3;

    public CreateMatchCall(com.google.android.gms.common.api.GoogleApiClient client, c.d.a.c.f.m.h.d query) {
        super(client, null);
        this.r_3 = query;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        c.d.a.c.f.m.h.d query = this.r_3;
        if (client == null) {
            throw null;
        }
        try {
            ((com.google.android.gms.games.internal.GamesService) client.u()).B(new com.google.android.gms.games.internal.GamesClientImpl.i(this),
                            ((c.d.a.c.f.m.h.h) query).a,
                                ((c.d.a.c.f.m.h.h) query).d,
                                    ((c.d.a.c.f.m.h.h) query).b,
                                        ((c.d.a.c.f.m.h.h) query).c);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.J(this);
        }
    }
}
