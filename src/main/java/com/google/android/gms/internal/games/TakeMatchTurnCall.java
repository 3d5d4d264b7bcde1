/*
 * Submits a turn in a turn-based match. The constructor keeps the match id, the match data bytes,
 * the pending participant id and an array of c.d.a.c.f.m.e entries. doExecute passes all four to
 * the Games service's takeTurn with an UpdateMatchCallbacks wrapping this call. A null client
 * throws NullPointerException; a SecurityException becomes a sign-in-required failure.
 */
package com.google.android.gms.internal.games;

public final class TakeMatchTurnCall extends u0 {

    public final String matchId;
    public final byte[] matchData;
    public final String pendingParticipantId;
    public final c.d.a.c.f.m.e[] results;

    /**
     * The arrays are stored as given, not copied, so later changes by the caller show up in what
     * is sent.
     */
    public TakeMatchTurnCall(com.google.android.gms.common.api.GoogleApiClient client, String name, byte[] data, String type, c.d.a.c.f.m.e[] entries) {
        super(client, null);
        this.matchId = name;
        this.matchData = data;
        this.pendingParticipantId = type;
        this.results = entries;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.matchId;
        byte[] data = this.matchData;
        String type = this.pendingParticipantId;
        c.d.a.c.f.m.e[] entries = this.results;
        if (client == null) {
            throw null;
        }
        try {
            client.getService().takeTurn(new com.google.android.gms.games.internal.GamesClientImpl.UpdateMatchCallbacks(this), tag, data, type, entries);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
