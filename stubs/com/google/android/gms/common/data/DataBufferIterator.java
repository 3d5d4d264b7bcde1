// Stand-in for Play services' DataBufferIterator. Own code,
// written from the callers.
package com.google.android.gms.common.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataBufferIterator<T> implements Iterator<T> {
    private final AbstractDataBuffer<T> buffer;
    private int next;

    public DataBufferIterator(AbstractDataBuffer<T> buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean hasNext() {
        return next < buffer.getCount();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return buffer.get(next++);
    }
}
