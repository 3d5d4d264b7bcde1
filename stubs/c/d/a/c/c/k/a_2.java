// Stand-in for Play services' Api (obfuscated name c.d.a.c.c.k.a_2); only its AnyClient type b_2,
// the connected client a call runs on, is used. Own code, written from the callers.
package c.d.a.c.c.k;

public final class a_2 {
    private a_2() {
    }

    public interface b_2 {
    }
}
