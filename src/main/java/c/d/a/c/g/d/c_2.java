package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public final class c_2 implements c.d.a.c.c.k.f {

    public final Status c;

    public c_2(d call, Status status) {
        this.c = status;
    }

    @Override
    public final Status getStatus() {
        // The result holds nothing but this status.
        return c;
    }
}
