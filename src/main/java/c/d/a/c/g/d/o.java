package c.d.a.c.g.d;

public final class o extends t {

    public final String r_3;
    public final int s;
    public final int t;
    public final int u;
    public final boolean v;

    public o(c.d.a.c.c.k.c_2 client, String name, int page, int pageSize, int flags, boolean enabled) {
        super(client, null);
        this.r_3 = name;
        this.s = page;
        this.t = pageSize;
        this.u = flags;
        this.v = enabled;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;

        String tag = this.r_3;
        int page = this.s;
        int pageSize = this.t;
        int flags = this.u;
        boolean enabled = this.v;

        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).n(new c.d.a.c.f.k.r.r_2(this), tag, page, pageSize, flags, enabled);
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(this);
        }
    }
}
