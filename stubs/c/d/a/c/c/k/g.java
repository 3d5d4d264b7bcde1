// Stand-in for Play services' ResultCallback (obfuscated name c.d.a.c.c.k.g): told a call's result
// on the main looper. Own code, written from the callers.
package c.d.a.c.c.k;

public interface g<R extends f> {
    void a(R result);
}
