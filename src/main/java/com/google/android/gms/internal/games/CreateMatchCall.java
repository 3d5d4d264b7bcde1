/*
 * Games API call that asks the service to create a match from a stored configuration. The reply
 * comes through InitiateMatchCallbacks bound to this call, and a SecurityException becomes a
 * sign-in-required failure.
 */
package com.google.android.gms.internal.games;

public final class CreateMatchCall extends InitiateMatchCallBase {

    public final c.d.a.c.f.m.h.d matchConfig;

    public CreateMatchCall(com.google.android.gms.common.api.GoogleApiClient client, c.d.a.c.f.m.h.d query) {
        super(client, null);
        this.matchConfig = query;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        c.d.a.c.f.m.h.d query = this.matchConfig;
        if (client == null) {
            throw null;
        }
        try {
            // The stored configuration must be an instance of c.d.a.c.f.m.h.h or the casts throw
            // ClassCastException; its four fields go to the service in the order a, d, b, c.
            client.getService().createMatch(new com.google.android.gms.games.internal.GamesClientImpl.InitiateMatchCallbacks(this),
                            ((c.d.a.c.f.m.h.h) query).a,
                                ((c.d.a.c.f.m.h.h) query).d,
                                    ((c.d.a.c.f.m.h.h) query).b,
                                        ((c.d.a.c.f.m.h.h) query).c);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
