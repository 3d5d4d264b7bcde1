package app.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class SnapshotMetadataChangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = r.Z(parcel);
        BitmapTeleporter bitmapTeleporter = null;
        Uri uri = null;
        Long progressValue = null;
        Long playedTime = null;
        String description = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field id is the low 16 bits of the header word.
            int i = 65535 & readInt;
            if (i == 1) {
                description = r.C(parcel, readInt);
            } else if (i == 2) {
                // Read as a boxed Long, so an absent field stays null meaning unchanged, not zero.
                playedTime = r.W(parcel, readInt);
            } else if (i == 4) {
                uri = r.B(parcel, readInt, Uri.CREATOR);
            } else if (i == 5) {
                bitmapTeleporter = r.B(parcel, readInt, BitmapTeleporter.CREATOR);
            } else if (i != 6) {
                // Unknown ids, including 3, are skipped.
                r.Y(parcel, readInt);
            } else {
                progressValue = r.W(parcel, readInt);
            }
        }
        r.F(parcel, end);
        // A parcel holding both ids 4 and 5 makes this constructor throw.
        return new SnapshotMetadataChange(description, playedTime, bitmapTeleporter, uri, progressValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotMetadataChange[i];
    }
}
