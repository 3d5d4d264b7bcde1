// Stand-in for Play services' object helpers (obfuscated name a.a.a.a.a_2): null-safe equality and
// the toString helper.
package a.a.a.a;

import c.d.a.c.c.n.q;

public final class a_2 {
    private a_2() {
    }

    public static boolean G(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static q O0(Object owner) {
        return new q(owner);
    }
}
