package c.d.a.c.g.d;

public final class h extends i {

    public final String r;
    public final int s;

    public h(c.d.a.c.c.k.c_2 client, String name, int count) {
        super(client, null);
        this.r = name;
        this.s = count;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        // Unlike sibling calls, there is no null check or SecurityException handling here.
        client.K(r, s);
    }
}
