package c.d.a.c.g.d;

public final class l0 extends q0 {

    public final String r_3;

    public l0(c.d.a.c.c.k.c_2 client, String tag) {
        super(client, null);
        this.r_3 = tag;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        String tag = this.r_3;
        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).y(new c.d.a.c.f.k.r.i(this), tag);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
