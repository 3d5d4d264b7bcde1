/*
 * Games API call that sends a match's final data and results array to the service under the match
 * id. The reply arrives through UpdateMatchCallbacks bound to this call, and a SecurityException
 * becomes a sign-in-required failure.
 */
package com.google.android.gms.internal.games;

public final class FinishMatchCall extends u0 {

    public final String matchId;
    public final byte[] matchData;
    public final c.d.a.c.f.m.e[] results;

    /**
     * The arrays are kept by reference, so any change the caller makes before execution reaches
     * the service.
     */
    public FinishMatchCall(com.google.android.gms.common.api.GoogleApiClient client, String name, byte[] data, c.d.a.c.f.m.e[] entries) {
        super(client, null);
        this.matchId = name;
        this.matchData = data;
        this.results = entries;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.matchId;
        byte[] data = this.matchData;
        c.d.a.c.f.m.e[] entries = this.results;
        if (client == null) {
            throw null;
        }
        try {
            client.getService().finishMatch(new com.google.android.gms.games.internal.GamesClientImpl.UpdateMatchCallbacks(this), tag, data, entries);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
