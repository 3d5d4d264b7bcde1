package c.d.a.c.g.d;

public final class b1 extends d {

    public final String r_3;

    public b1(String participantId, c.d.a.c.c.k.c_2 client, String requestId) {
        super(participantId, client);
        this.r_3 = requestId;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        String requestId = r_3;
        if (client == null) {
            throw null;
        }
        try {
            ((c.d.a.c.f.k.j) client.u()).Z(null, requestId,
                    client.G.d.a,
                    client.G.b());
        } catch (SecurityException e) {
            c.d.a.c.f.k.r.J(null);
        }
    }
}
