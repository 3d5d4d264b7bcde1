// Stand-in for Play Games' PlayerEntity: a copy of a player (id, name, images) that a saved game's
// metadata names as its owner; the games stand-in keeps its players as these.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

/**
 * PlayerEntity parcels only the id, name and two image Uris under fields 1 to 4, and reading it
 * skips every other field. Play Games' PlayerEntity also carries values such as the player's title
 * and level.
 */
public final class PlayerEntity extends GamesAbstractSafeParcelable implements com.google.android.gms.games.Player {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel parcel) {
            int end = SafeParcelHelper.validateObjectHeader(parcel);
            String id = null;
            String name = null;
            Uri icon = null;
            Uri hiRes = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (65535 & header) {
                    case 1:
                        id = SafeParcelHelper.createString(parcel, header);
                        break;
                    case 2:
                        name = SafeParcelHelper.createString(parcel, header);
                        break;
                    case 3:
                        icon = SafeParcelHelper.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 4:
                        hiRes = SafeParcelHelper.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    default:
                        SafeParcelHelper.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelHelper.ensureAtEnd(parcel, end);
            return new PlayerEntity(id, name, icon, hiRes);
        }

        @Override
        public PlayerEntity[] newArray(int size) {
            return new PlayerEntity[size];
        }
    };

    private final String id;
    private final String name;
    private final Uri icon;
    private final Uri hiRes;

    public PlayerEntity(com.google.android.gms.games.Player player) {
        this(player.getPlayerId(), player.getDisplayName(), player.getIconImageUri(), player.getHiResImageUri());
    }

    public PlayerEntity(String id, String name, Uri icon, Uri hiRes) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.hiRes = hiRes;
    }

    @Override
    public String getPlayerId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean hasIconImage() {
        return icon != null;
    }

    @Override
    public Uri getIconImageUri() {
        return icon;
    }

    @Override
    public boolean hasHiResImage() {
        return hiRes != null;
    }

    @Override
    public Uri getHiResImageUri() {
        return hiRes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelHelper.beginObjectHeader(parcel);
        SafeParcelHelper.writeString(parcel, 1, id, false);
        SafeParcelHelper.writeString(parcel, 2, name, false);
        SafeParcelHelper.writeParcelable(parcel, 3, icon, flags, false);
        SafeParcelHelper.writeParcelable(parcel, 4, hiRes, flags, false);
        SafeParcelHelper.finishObjectHeader(parcel, start);
    }
}
