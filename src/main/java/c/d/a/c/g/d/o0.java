package c.d.a.c.g.d;

public final class o0 extends s0 {

    public final int r_3;
    public final int[] s;

    public o0(c.d.a.c.c.k.c_2 client, int id, int[] ids) {
        super(client, null);

        this.r_3 = id;
        this.s = ids;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        int id = this.r_3;
        int[] ids = this.s;
        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).X(new c.d.a.c.f.k.r.l(this), id, ids);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
