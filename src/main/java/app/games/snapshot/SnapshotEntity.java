/*
 * Parcelable snapshot value that holds a metadata entity and a contents entity. Equality, hashing,
 * printing and parceling all read the contents through getContents(), so closed contents act
 * exactly like absent ones. SnapshotEntityCreator reads back the field ids written here.
 */
package app.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ToStringHelper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

import com.google.android.apps.common.proguard.UsedByReflection;

import java.util.Arrays;

@UsedByReflection("GamesGmsClientImpl.java")
public final class SnapshotEntity extends GamesAbstractSafeParcelable implements Snapshot {
    public static final Parcelable.Creator<SnapshotEntity> CREATOR = new SnapshotEntityCreator();
    public final SnapshotMetadataEntity metadata;
    public final SnapshotContentsEntity contents;

    @Override
    public final boolean equals(Object obj) {
        // This check runs before the identity check, and a null argument fails instanceof and
        // returns false.
        if (!(obj instanceof Snapshot)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        Snapshot snapshot = (Snapshot) obj;
        // Contents compare through getContents(), so two snapshots whose contents report isClosed() are
        // equal regardless of the held object.
        return com.google.android.gms.common.internal.Objects.equal(snapshot.getMetadata(), this.metadata) && com.google.android.gms.common.internal.Objects.equal(snapshot.getContents(), getContents());
    }

    @Override
    public final int hashCode() {
        // Uses getContents() just as equals() does, so two snapshots that compare equal also hash
        // alike.
        return Arrays.hashCode(new Object[]{this.metadata, getContents()});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = com.google.android.gms.common.internal.Objects.toStringHelper(this);
        helper.add("Metadata", this.metadata);
        // Only whether contents are present is printed, not the contents themselves.
        helper.add("HasContents", Boolean.valueOf(getContents() != null));
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelHelper.beginObjectHeader(parcel);
        // Field ids 1 and 3 must match the cases in SnapshotEntityCreator, so any change to an id
        // here needs the same change there.
        SafeParcelHelper.writeParcelable(parcel, 1, this.metadata, i, false);
        // Writes getContents(), so contents reporting isClosed() go out as null rather than as the held
        // object.
        SafeParcelHelper.writeParcelable(parcel, 3, getContents(), i, false);
        SafeParcelHelper.finishObjectHeader(parcel, start);
    }

    public SnapshotEntity(SnapshotMetadata snapshotMetadata, SnapshotContentsEntity snapshotContentsEntity) {
        // The metadata field is a new SnapshotMetadataEntity built from the argument, while the
        // contents field keeps the caller's reference.
        this.metadata = new SnapshotMetadataEntity(snapshotMetadata);
        this.contents = snapshotContentsEntity;
    }

    @Override
    public final SnapshotMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public final SnapshotContents getContents() {
        // The field itself is never null-checked here; isClosed() being true hides the contents from
        // callers.
        if (this.contents.isClosed()) {
            return null;
        }
        return this.contents;
    }

    @Override
    public final Object freeze() {
        // Returns this same instance rather than a new frozen copy.
        return this;
    }
}
