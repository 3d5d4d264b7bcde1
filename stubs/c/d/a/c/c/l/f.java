// Stand-in for Play services' Freezable data interface (obfuscated name c.d.a.c.c.l.f).
package c.d.a.c.c.l;

public interface f<T> {
    /** Returns a detached copy of this value (entities return themselves). */
    Object w0();
}
