// Stand-in for the Play Games SDK's SnapshotContentsEntity: the open contents of a snapshot. c_4
// holds the raw contents until they are committed or closed (x1() then reports closed).
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;
import c.d.a.c.f.k.o;

import com.google.android.apps.common.proguard.UsedByReflection;

@UsedByReflection("GamesGmsClientImpl.java")
public final class SnapshotContentsEntity extends o implements SnapshotContents {
    public static final Parcelable.Creator<SnapshotContentsEntity> CREATOR = new SnapshotContentsCreator();
    public c.d.a.c.d.a_2 c_4;

    public SnapshotContentsEntity(c.d.a.c.d.a_2 contents) {
        this.c_4 = contents;
    }

    /** Whether the contents are closed (committed or never opened). */
    public final boolean x1() {
        return this.c_4 == null;
    }

    /** The saved bytes. */
    public final byte[] readBytes() {
        r.w(!x1(), "Must provide a previously opened SnapshotContents");
        return this.c_4.data;
    }

    /** Replaces the saved bytes. */
    public final void writeBytes(byte[] data) {
        r.w(!x1(), "Must provide a previously opened SnapshotContents");
        this.c_4.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = r.m(parcel);
        r.g0(parcel, 1, this.c_4, i, false);
        r.s0(parcel, start);
    }
}
