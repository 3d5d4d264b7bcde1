// Stand-in for Play services' Freezable data interface.
package com.google.android.gms.common.data;

public interface Freezable<T> {
    /** Returns a detached copy of this value (entities return themselves). */
    Object freeze();
}
