// Stand-in for the Play Games SDK's SnapshotContentsEntity: the open contents of a snapshot. c_4
// holds the raw contents until they are committed or closed (x1() then reports closed).
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

import com.google.android.apps.common.proguard.UsedByReflection;

@UsedByReflection("GamesGmsClientImpl.java")
public final class SnapshotContentsEntity extends GamesAbstractSafeParcelable implements SnapshotContents {
    public static final Parcelable.Creator<SnapshotContentsEntity> CREATOR = new SnapshotContentsCreator();
    public com.google.android.gms.drive.Contents c_4;

    public SnapshotContentsEntity(com.google.android.gms.drive.Contents contents) {
        this.c_4 = contents;
    }

    /** Whether the contents are closed (committed or never opened). */
    public final boolean x1() {
        return this.c_4 == null;
    }

    /** The saved bytes. */
    public final byte[] readBytes() {
        SafeParcelHelper.w(!x1(), "Must provide a previously opened SnapshotContents");
        return this.c_4.data;
    }

    /** Replaces the saved bytes. */
    public final void writeBytes(byte[] data) {
        SafeParcelHelper.w(!x1(), "Must provide a previously opened SnapshotContents");
        this.c_4.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelHelper.m(parcel);
        SafeParcelHelper.g0(parcel, 1, this.c_4, i, false);
        SafeParcelHelper.s0(parcel, start);
    }
}
