package c.d.a.c.g.d;

/**
 * Empty class with no members.
 */
public final class e {
}
