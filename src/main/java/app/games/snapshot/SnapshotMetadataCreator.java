/*
 * Rebuilds a SnapshotMetadataEntity from a safe-parcel. A switch on each header's field id fills
 * one local per known id and skips unknown ids. The locals go to the constructor once the read has
 * been checked to end exactly at the object's end.
 */
package app.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;

public final class SnapshotMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelHelper.validateObjectHeader(parcel);
        GameEntity gameEntity = null;
        PlayerEntity playerEntity = null;
        String snapshotId = null;
        Uri coverImageUri = null;
        String coverImageUrl = null;
        String title = null;
        String description = null;
        String uniqueName = null;
        // Numeric and boolean fields default to 0, 0.0f and false when their ids are absent, while
        // object fields default to null.
        long lastModified = 0;
        long playedTime = 0;
        float coverImageAspectRatio = 0.0f;
        boolean changePending = false;
        long progressValue = 0;
        String deviceName = null;
        while (parcel.dataPosition() < end) {
            // Each header is read first. Its low 16 bits select the case, and the whole int is
            // passed to the helper, which uses it to find the field's size.
            int readInt = parcel.readInt();
            // Ids 1 to 3 and 5 to 15 are read. Id 4 has no case, so it falls to default and is
            // skipped.
            switch (65535 & readInt) {
                case 1:
                    gameEntity = SafeParcelHelper.createParcelable(parcel, readInt, GameEntity.CREATOR);
                    break;
                case 2:
                    playerEntity = SafeParcelHelper.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case 3:
                    snapshotId = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 5:
                    coverImageUri = SafeParcelHelper.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    coverImageUrl = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 7:
                    title = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 8:
                    description = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 9:
                    lastModified = SafeParcelHelper.readLong(parcel, readInt);
                    break;
                case 10:
                    playedTime = SafeParcelHelper.readLong(parcel, readInt);
                    break;
                case 11:
                    // The float is read straight from the parcel, so the field's size is first
                    // checked against 4 bytes.
                    SafeParcelHelper.ensureSize(parcel, readInt, 4);
                    coverImageAspectRatio = parcel.readFloat();
                    break;
                case 12:
                    uniqueName = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 13:
                    changePending = SafeParcelHelper.readBoolean(parcel, readInt);
                    break;
                case 14:
                    progressValue = SafeParcelHelper.readLong(parcel, readInt);
                    break;
                case 15:
                    deviceName = SafeParcelHelper.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelHelper.ensureAtEnd(parcel, end);
        // Arguments run in ascending field-id order, 1 to 15 with 4 left out.
        return new SnapshotMetadataEntity(gameEntity, playerEntity, snapshotId, coverImageUri, coverImageUrl, title, description, lastModified, playedTime, coverImageAspectRatio, uniqueName, changePending, progressValue, deviceName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Arrays are typed as SnapshotMetadataEntity, the class that createFromParcel returns.
        return new SnapshotMetadataEntity[i];
    }
}
