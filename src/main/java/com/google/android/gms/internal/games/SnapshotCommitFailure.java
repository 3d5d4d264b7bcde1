/*
 * Snapshots result for a failed commit; it carries only the status it was constructed with.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class SnapshotCommitFailure implements app.games.snapshot.Snapshots.SnapshotsResult {

    public final Status status;

    public SnapshotCommitFailure(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
