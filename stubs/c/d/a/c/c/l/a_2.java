// Stand-in for Play services' AbstractDataBuffer (obfuscated name c.d.a.c.c.l.a_2): entries read
// from the rows of a DataHolder. Own code, written from the callers.
package c.d.a.c.c.l;

import com.google.android.gms.common.data.DataHolder;

public abstract class a_2<T> {
    public final DataHolder c;

    public a_2(DataHolder holder) {
        this.c = holder;
    }

    public int getCount() {
        return c == null ? 0 : c.getCount();
    }

    /** The entry of one row. */
    public abstract T get(int row);

    /** Releases the rows. */
    public void b() {
        if (c != null) {
            c.close();
        }
    }
}
