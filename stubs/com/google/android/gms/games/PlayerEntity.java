// Stand-in for Play Games' PlayerEntity: a copy of a player (id, name, images) that a saved game's
// metadata names as its owner; the games stand-in keeps its players as these.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;
import c.d.a.c.f.k.o;

public final class PlayerEntity extends o implements c.d.a.c.f.d {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel parcel) {
            int end = r.Z(parcel);
            String id = null;
            String name = null;
            Uri icon = null;
            Uri hiRes = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (65535 & header) {
                    case 1:
                        id = r.C(parcel, header);
                        break;
                    case 2:
                        name = r.C(parcel, header);
                        break;
                    case 3:
                        icon = r.B(parcel, header, Uri.CREATOR);
                        break;
                    case 4:
                        hiRes = r.B(parcel, header, Uri.CREATOR);
                        break;
                    default:
                        r.Y(parcel, header);
                        break;
                }
            }
            r.F(parcel, end);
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

    public PlayerEntity(c.d.a.c.f.d player) {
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
        int start = r.m(parcel);
        r.h0(parcel, 1, id, false);
        r.h0(parcel, 2, name, false);
        r.g0(parcel, 3, icon, flags, false);
        r.g0(parcel, 4, hiRes, flags, false);
        r.s0(parcel, start);
    }
}
