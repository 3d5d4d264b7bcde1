// Stand-in for Play services' BitmapTeleporter: a cover image carried as encoded bytes; g is the
// temporary directory the sender sets before a call.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class BitmapTeleporter implements Parcelable {
    public static final Parcelable.Creator<BitmapTeleporter> CREATOR = new Parcelable.Creator<BitmapTeleporter>() {
        @Override
        public BitmapTeleporter createFromParcel(Parcel parcel) {
            return new BitmapTeleporter(parcel.createByteArray());
        }

        @Override
        public BitmapTeleporter[] newArray(int size) {
            return new BitmapTeleporter[size];
        }
    };

    public final byte[] image;
    /**
     * Never read in this stub; Play services parcels the image through a file in this directory.
     */
    public File tempDir;

    public BitmapTeleporter(byte[] image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(image);
    }
}
