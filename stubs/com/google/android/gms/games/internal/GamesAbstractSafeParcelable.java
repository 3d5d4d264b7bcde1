// Stand-in for Play Games' abstract parcelable entity base.
package com.google.android.gms.games.internal;

import android.os.Parcelable;

public abstract class GamesAbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
