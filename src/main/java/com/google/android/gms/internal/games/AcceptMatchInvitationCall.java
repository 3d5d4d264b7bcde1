/*
 * Enqueued Games API call that asks the games service to accept a match invitation by id. The
 * reply arrives through InitiateMatchCallbacks bound to this call, and a SecurityException becomes
 * a sign-in-required failure of the call instead of propagating.
 */
package com.google.android.gms.internal.games;

public final class AcceptMatchInvitationCall extends InitiateMatchCallBase {

    /**
     * Holds the constructor's tag argument; it is set once and read only in doExecute.
     */
    public final String invitationId;

    public AcceptMatchInvitationCall(com.google.android.gms.common.api.GoogleApiClient client, String tag) {
        super(client, null);
        this.invitationId = tag;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        String tag = this.invitationId;
        // A null client throws NullPointerException before the service is contacted.
        if (client == null) {
            throw null;
        }
        try {
            client.getService().acceptInvitation(new com.google.android.gms.games.internal.GamesClientImpl.InitiateMatchCallbacks(this), tag);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
