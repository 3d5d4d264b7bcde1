package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class SnapshotOpenFailure implements app.games.snapshot.Snapshots.SnapshotsOpenResult {

    public final Status c;

    public SnapshotOpenFailure(Status status) {
        this.c = status;
    }

    @Override
    public final app.games.snapshot.Snapshot N() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return c;
    }

    @Override
    public final app.games.snapshot.Snapshot l0() {
        return null;
    }

    @Override
    public final String getConflictId() {
        return null;
    }
}
