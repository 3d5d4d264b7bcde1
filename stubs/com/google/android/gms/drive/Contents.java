// Stand-in for Play services' Contents: the raw bytes of a saved
// game, held in memory instead of a file descriptor.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelHelper;

/**
 * Contents reads and writes only field 1, the byte array, and skips any other field id when
 * reading; a null array is kept as an empty one, so data is never null.
 */
public final class Contents implements Parcelable {
    public static final Parcelable.Creator<Contents> CREATOR = new Parcelable.Creator<Contents>() {
        @Override
        public Contents createFromParcel(Parcel parcel) {
            int end = SafeParcelHelper.validateObjectHeader(parcel);
            byte[] data = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((65535 & header) == 1) {
                    data = SafeParcelHelper.createByteArray(parcel, header);
                } else {
                    SafeParcelHelper.skipUnknownField(parcel, header);
                }
            }
            SafeParcelHelper.ensureAtEnd(parcel, end);
            return new Contents(data);
        }

        @Override
        public Contents[] newArray(int size) {
            return new Contents[size];
        }
    };

    public byte[] data;

    public Contents(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelHelper.beginObjectHeader(parcel);
        SafeParcelHelper.writeByteArray(parcel, 1, data, false);
        SafeParcelHelper.finishObjectHeader(parcel, start);
    }
}
