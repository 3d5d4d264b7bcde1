/*
 * Stand-in for the Facebook SDK's ShareContent (obfuscated name c.c.d0.d.d).
 */
package c.c.d0.d;

public abstract class d {
}
