package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;

public final class SnapshotContentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = r.Z(parcel);
        c.d.a.c.d.a_2 contents = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id; unknown ids are skipped so newer
            // writers stay readable.
            if ((65535 & readInt) != 1) {
                r.Y(parcel, readInt);
            } else {
                contents = r.B(parcel, readInt, c.d.a.c.d.a_2.CREATOR);
            }
        }
        // Fails if reading did not land exactly on the recorded end.
        r.F(parcel, end);
        // contents stays null when field 1 is absent.
        return new SnapshotContentsEntity(contents);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotContentsEntity[i];
    }
}
