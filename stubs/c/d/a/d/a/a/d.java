/*
 * Stand-in for Play Core's AssetPackStates (obfuscated name c.d.a.d.a.a.d), the result type of a
 * fetch task; nothing reads it.
 */
package c.d.a.d.a.a;

public class d {
}
