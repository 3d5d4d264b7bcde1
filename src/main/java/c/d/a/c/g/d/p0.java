package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public final class p0 implements c.d.a.c.f.m.h.f.a_2 {

    public final Status c;

    public p0(Status status) {
        this.c = status;
    }

    @Override
    public final c.d.a.c.f.m.h.b_2 H0() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
