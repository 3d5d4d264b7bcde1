package app.games.snapshot;

import android.os.Parcelable;

/**
 * A snapshot: its metadata plus, when available, its contents.
 */
public interface Snapshot extends Parcelable, com.google.android.gms.common.data.Freezable<Snapshot> {
    /**
     * Get this snapshot's metadata.
     *
     * @return Metadata for this snapshot.
     */
    SnapshotMetadata getMetadata();

    /**
     * Get this snapshot's contents.
     *
     * @return Contents of this snapshot, or null if they are not available.
     */
    SnapshotContents getContents();
}
