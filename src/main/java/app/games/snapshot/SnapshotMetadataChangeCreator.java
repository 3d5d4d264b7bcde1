/*
 * Rebuilds a SnapshotMetadataChange from a safe-parcel by matching each header's field id against
 * 1, 2, 4, 5 and 6 and skipping all others. Fields absent from the parcel stay null.
 */
package app.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class SnapshotMetadataChangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelHelper.validateObjectHeader(parcel);
        BitmapTeleporter bitmapTeleporter = null;
        Uri uri = null;
        Long progressValue = null;
        Long playedTime = null;
        String description = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int i = 65535 & readInt;
            if (i == 1) {
                description = SafeParcelHelper.createString(parcel, readInt);
            } else if (i == 2) {
                playedTime = SafeParcelHelper.readLongObject(parcel, readInt);
            } else if (i == 4) {
                uri = SafeParcelHelper.createParcelable(parcel, readInt, Uri.CREATOR);
            } else if (i == 5) {
                bitmapTeleporter = SafeParcelHelper.createParcelable(parcel, readInt, BitmapTeleporter.CREATOR);
            } else if (i != 6) {
                SafeParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                progressValue = SafeParcelHelper.readLongObject(parcel, readInt);
            }
        }
        SafeParcelHelper.ensureAtEnd(parcel, end);
        // Constructor order differs from id order: description (1), playedTime (2), bitmap (5),
        // uri (4), progressValue (6). A parcel carrying both ids 4 and 5 fails the constructor's
        // check.
        return new SnapshotMetadataChange(description, playedTime, bitmapTeleporter, uri, progressValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotMetadataChange[i];
    }
}
