// Stand-in for Play Games' saved-game commit callbacks. Own code,
// written from the callers.
package com.google.android.gms.games.internal;

public final class SnapshotCommitCallbacks extends GamesClientImpl.Callback {
    public SnapshotCommitCallbacks(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call) {
        super(call);
    }

    /** Answers the commit with its status (0 committed). */
    public void onSnapshotCommitted(final int status) {
        call.setResult(new app.games.snapshot.Snapshots.SnapshotsResult() {
            @Override
            public com.google.android.gms.common.api.Status getStatus() {
                return new com.google.android.gms.common.api.Status(status);
            }
        });
    }
}
