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
        String str = null;
        Uri uri = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // Numeric fields default to zero and false when absent, unlike the object fields, which
        // stay null.
        long j = 0;
        long j2 = 0;
        float f = 0.0f;
        boolean z = false;
        long j3 = 0;
        String str7 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field id is the low 16 bits of the header; ids 4 and anything unlisted fall to the
            // default and are skipped.
            switch (65535 & readInt) {
                case 1:
                    gameEntity = SafeParcelHelper.createParcelable(parcel, readInt, GameEntity.CREATOR);
                    break;
                case 2:
                    playerEntity = SafeParcelHelper.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case 3:
                    str = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 5:
                    uri = SafeParcelHelper.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    str2 = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 7:
                    str3 = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 8:
                    str4 = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 9:
                    j = SafeParcelHelper.readLong(parcel, readInt);
                    break;
                case 10:
                    j2 = SafeParcelHelper.readLong(parcel, readInt);
                    break;
                case 11:
                    // Checks the declared field size is 4 bytes before reading the float directly.
                    SafeParcelHelper.ensureSize(parcel, readInt, 4);
                    f = parcel.readFloat();
                    break;
                case 12:
                    str5 = SafeParcelHelper.createString(parcel, readInt);
                    break;
                case 13:
                    // Single boolean field; absence leaves false.
                    z = SafeParcelHelper.readBoolean(parcel, readInt);
                    break;
                case 14:
                    j3 = SafeParcelHelper.readLong(parcel, readInt);
                    break;
                case 15:
                    str7 = SafeParcelHelper.createString(parcel, readInt);
                    break;
                default:
                    // Skipping unknown fields lets parcels from newer writers still be read.
                    SafeParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails if the read position is not exactly at the recorded end, so a misread field is
        // caught here.
        SafeParcelHelper.ensureAtEnd(parcel, end);
        // Argument order differs from field id order; str5 from id 12 is passed after the float,
        // not beside the other strings.
        return new SnapshotMetadataEntity(gameEntity, playerEntity, str, uri, str2, str3, str4, j, j2, f, str5, z, j3, str7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SnapshotMetadataEntity[i];
    }
}
