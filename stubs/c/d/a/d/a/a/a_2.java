/*
 * Stand-in for Play Core's AssetPackLocation (obfuscated name c.d.a.d.a.a.a_2).
 */
package c.d.a.d.a.a;

public abstract class a_2 {
}
