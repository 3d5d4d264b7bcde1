package c.d.a.c.g.d;

public final class j0 extends q0 {

    public final c.d.a.c.f.m.h.d r_3;

    public j0(c.d.a.c.c.k.c_2 client, c.d.a.c.f.m.h.d query) {
        super(client, null);
        this.r_3 = query;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        c.d.a.c.f.m.h.d query = this.r_3;
        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).B(new c.d.a.c.f.k.r.i(this),
                            ((c.d.a.c.f.m.h.h) query).a,
                                ((c.d.a.c.f.m.h.h) query).d,
                                    ((c.d.a.c.f.m.h.h) query).b,
                                        ((c.d.a.c.f.m.h.h) query).c);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
