package c.d.a.c.g.d;

public final class m0 extends u0 {

    public final String r_3;
    public final byte[] s;
    public final c.d.a.c.f.m.e[] t;

    public m0(c.d.a.c.c.k.c_2 client, String name, byte[] data, c.d.a.c.f.m.e[] entries) {
        super(client, null);
        this.r_3 = name;
        this.s = data;
        this.t = entries;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        String tag = this.r_3;
        byte[] data = this.s;
        c.d.a.c.f.m.e[] entries = this.t;
        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).S(new c.d.a.c.f.k.r.j(this), tag, data, entries);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
