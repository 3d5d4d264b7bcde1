// Stand-in for the Play Games SDK's SnapshotContentsEntity: the open contents of a snapshot.
// contents holds the raw contents until they are committed or closed (isClosed() then reports so).
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

import com.google.android.apps.common.proguard.UsedByReflection;

@UsedByReflection("GamesGmsClientImpl.java")
public final class SnapshotContentsEntity extends GamesAbstractSafeParcelable implements SnapshotContents {
    public static final Parcelable.Creator<SnapshotContentsEntity> CREATOR = new SnapshotContentsCreator();
    public com.google.android.gms.drive.Contents contents;

    public SnapshotContentsEntity(com.google.android.gms.drive.Contents contents) {
        this.contents = contents;
    }

    /** Whether the contents are closed (committed or never opened). */
    public final boolean isClosed() {
        return this.contents == null;
    }

    /** The saved bytes. */
    public final byte[] readBytes() {
        SafeParcelHelper.checkState(!isClosed(), "Must provide a previously opened SnapshotContents");
        return this.contents.data;
    }

    /** Replaces the saved bytes. */
    public final void writeBytes(byte[] data) {
        SafeParcelHelper.checkState(!isClosed(), "Must provide a previously opened SnapshotContents");
        this.contents.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelHelper.beginObjectHeader(parcel);
        SafeParcelHelper.writeParcelable(parcel, 1, this.contents, i, false);
        SafeParcelHelper.finishObjectHeader(parcel, start);
    }
}
