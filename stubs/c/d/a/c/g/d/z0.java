// Stand-in for the Play Games call that loads the achievements (obfuscated name c.d.a.c.g.d.z0).
// Own code, written from the callers.
package c.d.a.c.g.d;

public final class z0 extends b_2 {
    public final boolean r_3;

    public z0(c.d.a.c.c.k.c_2 client, boolean force) {
        super(client, null);
        this.r_3 = force;
    }

    @Override
    public final void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
        c.d.a.c.f.k.r client = (c.d.a.c.f.k.r) anyClient;
        client.u().loadAchievements(new c.d.a.c.f.k.r.a_3(this), r_3);
    }
}
