/*
 * Base for Games API calls that open a saved game or resolve a conflict, as
 * ResolveSnapshotConflictCall does; the constructor passes only the client up, and a failed call
 * yields an open result with the status.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public abstract class SnapshotOpenCallBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

    public SnapshotOpenCallBase(com.google.android.gms.common.api.GoogleApiClient client, SnapshotCallMarker statusMarker) {
        super(client);
    }

    @Override
    public com.google.android.gms.common.api.Result createFailedResult(Status status) {
        // Failures become SnapshotOpenFailure, whose accessors all return null.
        return new SnapshotOpenFailure(status);
    }
}
