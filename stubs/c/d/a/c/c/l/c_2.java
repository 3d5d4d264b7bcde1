// Stand-in for Play services' DataBufferIterator (obfuscated name c.d.a.c.c.l.c_2). Own code,
// written from the callers.
package c.d.a.c.c.l;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class c_2<T> implements Iterator<T> {
    private final a_2<T> buffer;
    private int next;

    public c_2(a_2<T> buffer) {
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
