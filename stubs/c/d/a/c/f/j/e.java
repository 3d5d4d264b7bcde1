// Stand-in for Play Games' Achievements (obfuscated name c.d.a.c.f.j.e) and its load result a_2.
// Own code, written from the callers.
package c.d.a.c.f.j;

public interface e {
    /** The result of loading the achievements. */
    interface a_2 extends c.d.a.c.c.k.f {
        /** The achievements. */
        b_2 P();

        /** Releases the result's data. */
        void b();
    }
}
