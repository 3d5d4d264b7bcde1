/*
 * Stand-in for the Facebook SDK's LoginResult (obfuscated name c.c.c0.s).
 */
package c.c.c0;

public class s {
    /** The new token. */
    public final c.c.a_2 a;

    public s(c.c.a_2 token) {
        this.a = token;
    }
}
