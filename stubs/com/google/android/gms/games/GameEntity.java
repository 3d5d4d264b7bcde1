// Stand-in for Play Games' GameEntity: the game (this app) a saved game belongs to. Nothing reads a
// Game's members, so the entity holds none; it parcels as an empty object.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;
import com.google.android.gms.games.internal.GamesAbstractSafeParcelable;

public final class GameEntity extends GamesAbstractSafeParcelable implements com.google.android.gms.games.Game {
    public static final Parcelable.Creator<GameEntity> CREATOR = new Parcelable.Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel parcel) {
            int end = SafeParcelHelper.validateObjectHeader(parcel);
            // Drops every field in this stub, while Play services' GameEntity reads them back.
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
        SafeParcelHelper.finishObjectHeader(parcel, SafeParcelHelper.beginObjectHeader(parcel));
    }
}
