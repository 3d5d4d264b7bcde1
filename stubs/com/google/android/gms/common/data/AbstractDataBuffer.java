// Stand-in for Play services' AbstractDataBuffer: entries read
// from the rows of a DataHolder. Own code, written from the callers.
package com.google.android.gms.common.data;

import com.google.android.gms.common.data.DataHolder;

public abstract class AbstractDataBuffer<T> {
    public final DataHolder c;

    public AbstractDataBuffer(DataHolder holder) {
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
