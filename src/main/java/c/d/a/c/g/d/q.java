package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public final class q implements c.d.a.c.f.l.k.a_2 {

    public final Status c;

    public q(Status status) {
        this.c = status;
    }

    @Override
    public final c.d.a.c.f.l.e R() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
