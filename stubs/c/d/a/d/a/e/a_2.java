/*
 * Stand-in for Play Core's task failure listener (obfuscated name c.d.a.d.a.e.a_2).
 */
package c.d.a.d.a.e;

public interface a_2 {
    void b(Exception e);
}
