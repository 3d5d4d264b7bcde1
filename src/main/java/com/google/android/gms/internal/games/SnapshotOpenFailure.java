/*
 * Open result for a failed call: getStatus returns the status given at construction, while the
 * snapshot, the conflicting snapshot and the conflict id are all null, so there is nothing to
 * resolve.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class SnapshotOpenFailure implements app.games.snapshot.Snapshots.SnapshotsOpenResult {

    public final Status status;

    public SnapshotOpenFailure(Status status) {
        this.status = status;
    }

    @Override
    public final app.games.snapshot.Snapshot getSnapshot() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final app.games.snapshot.Snapshot getConflictingSnapshot() {
        return null;
    }

    @Override
    public final String getConflictId() {
        return null;
    }
}
