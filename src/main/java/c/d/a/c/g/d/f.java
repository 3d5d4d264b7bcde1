package c.d.a.c.g.d;

/**
 * Empty subclass of g.
 */
public final class f extends g {
}
