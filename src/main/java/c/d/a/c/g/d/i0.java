package c.d.a.c.g.d;

/**
 * Empty implementation of interface f.
 */
public final class i0 implements c.d.a.c.f.m.h.f {
}
