package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class SnapshotCommitFailure implements app.games.snapshot.Snapshots.SnapshotsResult {

    public final Status c;

    public SnapshotCommitFailure(Status status) {
        this.c = status;
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
