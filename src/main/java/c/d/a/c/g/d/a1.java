package c.d.a.c.g.d;

/**
 * Empty implementation of interface e.
 */
public final class a1 implements c.d.a.c.f.j.e {
}
