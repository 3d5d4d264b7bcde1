/*
 * Stand-in for the Facebook SDK's ShareOpenGraphContent (obfuscated name c.c.d0.d.l).
 */
package c.c.d0.d;

public class l extends d {

    public static class b_2 {
        public k g;
        public String h;
    }

    /** The action. */
    public final k g;
    /** The action's property that previews the share. */
    public final String h;

    public l(b_2 builder, Object unused) {
        this.g = builder.g;
        this.h = builder.h;
    }
}
