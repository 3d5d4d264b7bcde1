/*
 * Stand-in for Play Core's location of an installed asset pack (obfuscated name c.d.a.d.a.a.j0):
 * d is the pack's folder on the device.
 */
package c.d.a.d.a.a;

public class j0 extends a_2 {
    public final String d;

    public j0(String path) {
        this.d = path;
    }
}
