package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class e1 implements c.d.a.c.f.j.e.a_2 {

    public final Status c;

    public e1(Status status) {
        this.c = status;
    }

    @Override
    public final c.d.a.c.f.j.b_2 P() {
        // A failed result still yields a buffer, built over an empty DataHolder made from 14, so
        // callers need not check for null.
        DataHolder holder = DataHolder.x1(14);
        return new c.d.a.c.f.j.b_2(holder);
    }

    @Override
    public final void b() {
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
