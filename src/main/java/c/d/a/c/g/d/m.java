package c.d.a.c.g.d;

public final class m implements c.d.a.c.f.l.k {
    public final c.d.a.c.c.k.d<c.d.a.c.f.l.k.b_2> a(c.d.a.c.c.k.c_2 client, String name, int index, int size, int page) {
        // The final flag passed to o is always false from this entry point.
        return client.f(new o(client, name, index, size, page, false));
    }
}
