/*
 * Base for Games API calls that commit a saved game: the constructor passes only the client up,
 * and a failed call is reported as a SnapshotsResult carrying the failure status.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class SnapshotCommitCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

    public SnapshotCommitCallBase(com.google.android.gms.common.api.GoogleApiClient client, SnapshotCallMarker marker) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // Failures become SnapshotCommitFailure results holding just the status.
        return new SnapshotCommitFailure(status);
    }
}
