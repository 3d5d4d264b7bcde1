package c.d.a.c.g.d;

public final class d1 extends d {

    public final String r_3;
    public final int s;

    public d1(String participantId, c.d.a.c.c.k.c_2 client, String tag, int key) {
        super(participantId, client);
        this.r_3 = tag;
        this.s = key;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        String tag = this.r_3;
        int key = this.s;
        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).V(null, tag, key,
                    client.G.d.a,
                    client.G.b());
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(null);
        }
    }
}
