package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;

public final class SnapshotEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = r.Z(parcel);
        SnapshotMetadataEntity snapshotMetadataEntity = null;
        SnapshotContentsEntity snapshotContentsEntity = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Low 16 bits are the field id; the rest of the header is used by the skip and read
            // helpers.
            int i = 65535 & readInt;
            if (i != 1) {
                if (i != 3) {
                    // Ids other than 1 and 3 are skipped, matching what SnapshotEntity writes.
                    r.Y(parcel, readInt);
                } else {
                    snapshotContentsEntity = r.B(parcel, readInt, SnapshotContentsEntity.CREATOR);
                }
            } else {
                snapshotMetadataEntity = r.B(parcel, readInt, SnapshotMetadataEntity.CREATOR);
            }
        }
        r.F(parcel, end);
        // Missing fields reach the constructor as null; SnapshotEntity wraps the metadata, and
        // getContents() calls x1() on the contents.
        return new SnapshotEntity(snapshotMetadataEntity, snapshotContentsEntity);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotEntity[i];
    }
}
