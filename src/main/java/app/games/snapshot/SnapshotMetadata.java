package app.games.snapshot;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

/**
 * The metadata of a snapshot.
 */
public interface SnapshotMetadata extends Parcelable, com.google.android.gms.common.data.Freezable<SnapshotMetadata> {
    /**
     * Returns the player that owns this snapshot.
     */
    com.google.android.gms.games.Player getOwner();

    /**
     * Returns the game associated with this snapshot.
     */
    com.google.android.gms.games.Game getGame();

    /**
     * Returns the unique name of this snapshot.
     */
    String getUniqueName();

    /**
     * Returns the description of this snapshot.
     */
    String getDescription();

    /**
     * Returns the device name associated with this snapshot.
     */
    String getDeviceName();

    /**
     * Returns the title of this snapshot.
     */
    String getTitle();

    /**
     * Returns the id of this snapshot.
     */
    String getSnapshotId();

    /**
     * Returns the played time of this snapshot in milliseconds.
     */
    long getPlayedTime();

    /**
     * Returns whether this snapshot has a change pending.
     */
    boolean hasChangePending();

    /**
     * Returns the last-modified time of this snapshot.
     */
    long getLastModifiedTimestamp();

    /**
     * Returns the image Uri for the cover picture for this snapshot.
     */
    Uri getCoverImageUri();

    /**
     * Returns the cover image URL for this snapshot.
     */
    @Deprecated
    @KeepName
    String getCoverImageUrl();

    /**
     * Returns the aspect ratio of the cover image of this snapshot.
     */
    float getCoverImageAspectRatio();

    /**
     * Returns the progress value of this snapshot.
     */
    long getProgressValue();
}
