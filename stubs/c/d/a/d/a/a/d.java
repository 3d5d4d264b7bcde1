/*
 * Stand-in for Play Core's AssetPackStates (obfuscated name c.d.a.d.a.a.d), the result of a fetch:
 * the total bytes of the packs fetched.
 */
package c.d.a.d.a.a;

public class d {
    public final long a;

    public d(long totalBytes) {
        this.a = totalBytes;
    }
}
