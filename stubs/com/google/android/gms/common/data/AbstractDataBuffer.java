// Stand-in for Play services' AbstractDataBuffer: entries read
// from the rows of a DataHolder. Own code, written from the callers.
package com.google.android.gms.common.data;

public abstract class AbstractDataBuffer<T> {
    public final DataHolder dataHolder;

    public AbstractDataBuffer(DataHolder holder) {
        this.dataHolder = holder;
    }

    public int getCount() {
        return dataHolder == null ? 0 : dataHolder.getCount();
    }

    /** The entry of one row. */
    public abstract T get(int row);

    /** Releases the rows. */
    public void release() {
        if (dataHolder != null) {
            dataHolder.close();
        }
    }
}
