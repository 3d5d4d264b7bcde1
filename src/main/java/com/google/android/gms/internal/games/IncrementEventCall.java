package com.google.android.gms.internal.games;

public final class IncrementEventCall extends EventCallBase {

    public final String r;
    public final int s;

    public IncrementEventCall(com.google.android.gms.common.api.GoogleApiClient client, String name, int count) {
        super(client, null);
        this.r = name;
        this.s = count;
    }

    @Override
    public final void n(com.google.android.gms.common.api.Api.b_2 anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        // Unlike sibling calls, there is no null check or SecurityException handling here.
        client.K(r, s);
    }
}
