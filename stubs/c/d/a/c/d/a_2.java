// Stand-in for Play services' Contents (obfuscated name c.d.a.c.d.a_2): the raw bytes of a saved
// game, held in memory instead of a file descriptor.
package c.d.a.c.d;

import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.c.c.n.r;

public final class a_2 implements Parcelable {
    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel parcel) {
            int end = r.Z(parcel);
            byte[] data = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((65535 & header) == 1) {
                    data = r.D(parcel, header);
                } else {
                    r.Y(parcel, header);
                }
            }
            r.F(parcel, end);
            return new a_2(data);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    public byte[] data;

    public a_2(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = r.m(parcel);
        r.c0(parcel, 1, data, false);
        r.s0(parcel, start);
    }
}
