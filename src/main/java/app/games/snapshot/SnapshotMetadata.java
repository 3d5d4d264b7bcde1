package app.games.snapshot;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

/**
 * The metadata of a snapshot.
 */
public interface SnapshotMetadata extends Parcelable, com.google.android.gms.common.data.Freezable<SnapshotMetadata> {
    /**
     * Members with short names keep them as they stand; the named getters below are described in
     * place.
     */
    com.google.android.gms.games.Player B0();

    com.google.android.gms.games.Game b();

    String f1();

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

    String m1();

    /**
     * Three long-valued members share this interface alongside the named getters.
     */
    long P0();

    /**
     * Returns whether this snapshot has a change pending.
     */
    boolean hasChangePending();

    long W0();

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
     * Returns the progress value of this snapshot.
     */
    float getProgressValue();

    long z0();
}
