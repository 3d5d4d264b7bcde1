/*
 * Parcelable set of requested snapshot metadata edits. Every field is nullable, so null marks a
 * value as not set, and the no-argument constructor used for SnapshotDefaults.EMPTY sets none of
 * them. SnapshotMetadataChangeCreator rebuilds it through the same five-argument constructor, so
 * the image rule in that constructor also holds for parceled copies.
 */
package app.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

import com.google.android.apps.common.proguard.UsedByReflection;
import com.google.android.gms.common.data.BitmapTeleporter;

@UsedByReflection("GamesGmsClientImpl.java")
public final class SnapshotMetadataChange extends GamesAbstractSafeParcelable implements SnapshotDefaults {
    public static final Parcelable.Creator<SnapshotMetadataChange> CREATOR = new SnapshotMetadataChangeCreator();
    public final String description;
    /**
     * This is the only non-final field, so the bitmap can be replaced after construction.
     * Reassigning it bypasses the constructor's check against imageUri.
     */
    public BitmapTeleporter imageTeleporter;
    public final Uri imageUri;
    public final Long progressValue;
    public final Long playedTime;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelHelper.beginObjectHeader(parcel);
        // Field ids 1, 2, 4, 5 and 6 must match SnapshotMetadataChangeCreator; id 3 is not
        // written.
        SafeParcelHelper.writeString(parcel, 1, this.description, false);
        SafeParcelHelper.writeLongObject(parcel, 2, this.playedTime, false);
        SafeParcelHelper.writeParcelable(parcel, 4, this.imageUri, i, false);
        SafeParcelHelper.writeParcelable(parcel, 5, this.imageTeleporter, i, false);
        SafeParcelHelper.writeLongObject(parcel, 6, this.progressValue, false);
        SafeParcelHelper.finishObjectHeader(parcel, start);
    }

    public SnapshotMetadataChange() {
        this(null, null, null, null, null);
    }

    public SnapshotMetadataChange(String description, Long playedTime, BitmapTeleporter imageTeleporter, Uri imageUri, Long progressValue) {
        this.description = description;
        this.playedTime = playedTime;
        this.imageTeleporter = imageTeleporter;
        this.imageUri = imageUri;
        this.progressValue = progressValue;
        // The image may be given either as a URI or as a bitmap, not both.
        SafeParcelHelper.checkState(imageTeleporter == null || imageUri == null, "Cannot set both a URI and an image");
    }
}
