/*
 * Stand-in for Play Core's state-update listener of asset packs (obfuscated name c.d.a.d.a.c.a_2).
 * The manager calls a(state) with a c.d.a.d.a.a.k0 on the main looper.
 */
package c.d.a.d.a.c;

public interface a_2 {
    void a(Object state);
}
