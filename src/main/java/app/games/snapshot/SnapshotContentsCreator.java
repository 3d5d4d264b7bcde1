/*
 * Rebuilds a SnapshotContentsEntity from a safe-parcel. It walks the field headers up to the
 * object's end, keeps the Drive Contents stored under field id 1 and skips every other field.
 */
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;

public final class SnapshotContentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelHelper.validateObjectHeader(parcel);
        com.google.android.gms.drive.Contents contents = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id. Only id 1 is read, and a repeated
            // id 1 overwrites the value read before it.
            if ((65535 & readInt) != 1) {
                SafeParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                contents = SafeParcelHelper.createParcelable(parcel, readInt, com.google.android.gms.drive.Contents.CREATOR);
            }
        }
        SafeParcelHelper.ensureAtEnd(parcel, end);
        // If field 1 never appears, the entity is built with null contents.
        return new SnapshotContentsEntity(contents);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotContentsEntity[i];
    }
}
