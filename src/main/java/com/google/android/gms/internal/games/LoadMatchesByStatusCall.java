/*
 * Games API call that loads matches filtered by an array of statuses, together with an int
 * parameter. Results come through LoadMatchesCallbacks bound to this call, and a SecurityException
 * becomes a sign-in-required failure.
 */
package com.google.android.gms.internal.games;

public final class LoadMatchesByStatusCall extends s0 {

    public final int sortOrder;
    public final int[] turnStatuses;

    public LoadMatchesByStatusCall(com.google.android.gms.common.api.GoogleApiClient client, int id, int[] ids) {
        super(client, null);

        this.sortOrder = id;
        // The status array is kept by reference, so any change made to it before execution reaches
        // the service.
        this.turnStatuses = ids;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
        com.google.android.gms.games.internal.GamesClientImpl client = (com.google.android.gms.games.internal.GamesClientImpl) anyClient;
        int id = this.sortOrder;
        int[] ids = this.turnStatuses;
        if (client == null) {
            throw null;
        }
        try {
            client.getService().loadMatchesByStatus(new com.google.android.gms.games.internal.GamesClientImpl.LoadMatchesCallbacks(this), id, ids);
        } catch (SecurityException e) {
            com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(this);
        }
    }
}
