/*
 * Stand-in for Play Core's AssetPackState (obfuscated name c.d.a.d.a.a.k0): a pack name, b status
 * (AssetPackStatus: 1 pending, 2 downloading, 3 transferring, 4 completed, 5 failed, 6 cancelled),
 * d bytes done, e total bytes.
 */
package c.d.a.d.a.a;

public class k0 {
    public final String a;
    public final int b;
    public final long d;
    public final long e;

    public k0(String name, int status, long done, long total) {
        this.a = name;
        this.b = status;
        this.d = done;
        this.e = total;
    }
}
