/*
 * Groups deprecated result types: an open result exposing a snapshot, a conflict id and a
 * conflicting snapshot, and a plain result.
 */
package app.games.snapshot;

@Deprecated
public interface Snapshots {

    @Deprecated
    public interface SnapshotsOpenResult extends com.google.android.gms.common.api.Result {
        Snapshot getSnapshot();

        String getConflictId();

        Snapshot getConflictingSnapshot();
    }

    @Deprecated
    public interface SnapshotsResult extends com.google.android.gms.common.api.Result {
    }
}
