package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public final class h0 implements c.d.a.c.f.n.j.b_2 {

    public final Status c;

    public h0(Status status) {
        this.c = status;
    }

    @Override
    public final c.d.a.c.f.n.a_2 N() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return c;
    }

    @Override
    public final c.d.a.c.f.n.a_2 l0() {
        return null;
    }

    @Override
    public final String r1() {
        return null;
    }
}
