// Stand-in for Play services' object helpers: null-safe equality and
// the toString helper.
package com.google.android.gms.common.internal;

public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static ToStringHelper toStringHelper(Object owner) {
        return new ToStringHelper(owner);
    }
}
