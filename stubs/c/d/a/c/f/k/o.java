// Stand-in for Play Games' abstract parcelable entity base (obfuscated name c.d.a.c.f.k.o).
package c.d.a.c.f.k;

import android.os.Parcelable;

public abstract class o implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
