package c.d.a.c.g.d;

/**
 * Marker type, passed only as a null second constructor argument.
 */
public final class a0 extends f0 {
}
