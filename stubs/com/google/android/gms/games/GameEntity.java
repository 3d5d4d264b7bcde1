// Stand-in for Play Games' GameEntity: the game (this app) a saved game belongs to. Nothing reads a
// Game's members, so the entity holds none; it parcels as an empty object.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;
import c.d.a.c.f.k.o;

public final class GameEntity extends o implements c.d.a.c.f.a_2 {
    public static final Parcelable.Creator<GameEntity> CREATOR = new Parcelable.Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel parcel) {
            int end = r.Z(parcel);
            parcel.setDataPosition(end);
            return new GameEntity();
        }

        @Override
        public GameEntity[] newArray(int size) {
            return new GameEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        r.s0(parcel, r.m(parcel));
    }
}
