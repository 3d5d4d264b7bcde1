package c.d.a.c.g.d;

/**
 * Empty subclass of p.
 */
public final class k extends p {
}
