// Stand-in for Play Games' PlayerEntity: a copy of a player (id, name, images) that a saved game's
// metadata names as its owner; the games stand-in keeps its players as these.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

public final class PlayerEntity extends GamesAbstractSafeParcelable implements com.google.android.gms.games.Player {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel parcel) {
            int end = SafeParcelHelper.Z(parcel);
            String id = null;
            String name = null;
            Uri icon = null;
            Uri hiRes = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (65535 & header) {
                    case 1:
                        id = SafeParcelHelper.C(parcel, header);
                        break;
                    case 2:
                        name = SafeParcelHelper.C(parcel, header);
                        break;
                    case 3:
                        icon = SafeParcelHelper.B(parcel, header, Uri.CREATOR);
                        break;
                    case 4:
                        hiRes = SafeParcelHelper.B(parcel, header, Uri.CREATOR);
                        break;
                    default:
                        SafeParcelHelper.Y(parcel, header);
                        break;
                }
            }
            SafeParcelHelper.F(parcel, end);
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
        this(player.d1(), player.getDisplayName(), player.a(), player.c());
    }

    public PlayerEntity(String id, String name, Uri icon, Uri hiRes) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.hiRes = hiRes;
    }

    @Override
    public String d1() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean e0() {
        return icon != null;
    }

    @Override
    public Uri a() {
        return icon;
    }

    @Override
    public boolean q() {
        return hiRes != null;
    }

    @Override
    public Uri c() {
        return hiRes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelHelper.m(parcel);
        SafeParcelHelper.h0(parcel, 1, id, false);
        SafeParcelHelper.h0(parcel, 2, name, false);
        SafeParcelHelper.g0(parcel, 3, icon, flags, false);
        SafeParcelHelper.g0(parcel, 4, hiRes, flags, false);
        SafeParcelHelper.s0(parcel, start);
    }
}
