/*
 * Rebuilds a SnapshotEntity from a safe-parcel. It reads the metadata under field id 1 and the
 * contents under field id 3, skips any other id, then checks that the read stopped exactly at the
 * object's end.
 */
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;

public final class SnapshotEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelHelper.validateObjectHeader(parcel);
        SnapshotMetadataEntity snapshotMetadataEntity = null;
        SnapshotContentsEntity snapshotContentsEntity = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Takes the field id from the header's low 16 bits. A repeated id replaces the value
            // read earlier.
            int i = 65535 & readInt;
            if (i != 1) {
                if (i != 3) {
                    SafeParcelHelper.skipUnknownField(parcel, readInt);
                } else {
                    snapshotContentsEntity = SafeParcelHelper.createParcelable(parcel, readInt, SnapshotContentsEntity.CREATOR);
                }
            } else {
                snapshotMetadataEntity = SafeParcelHelper.createParcelable(parcel, readInt, SnapshotMetadataEntity.CREATOR);
            }
        }
        // Confirms the loop consumed the object exactly up to end before the entity is built.
        SafeParcelHelper.ensureAtEnd(parcel, end);
        // Missing fields reach the constructor as null; SnapshotEntity wraps the metadata, and
        // getContents() calls isClosed() on the contents.
        return new SnapshotEntity(snapshotMetadataEntity, snapshotContentsEntity);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotEntity[i];
    }
}
