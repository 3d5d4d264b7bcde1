package app.games.snapshot;

import android.os.Parcelable;

/**
 * The contents of a snapshot.
 */
public interface SnapshotContents extends Parcelable {
    
}
