package c.d.a.c.g.d;

public final class n extends r {

    public final String r_3;
    public final int s;
    public final int t;

    public n(c.d.a.c.c.k.c_2 client, String name, int offset, int limit) {
        super(client, null);
        r_3 = name;
        s = offset;
        t = limit;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r impl = (c.d.a.c.f.k.r) anyClient;
        String tag = r_3;
        int offset = this.s;
        int limit = this.t;
        if (impl == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) impl.u()).p(new c.d.a.c.f.k.v(this), null, tag, offset, limit);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
