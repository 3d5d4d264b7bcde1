package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class g0 extends c.d.a.c.f.c_2.c_3 {

    public g0(c.d.a.c.c.k.c_2 client, a0 statusMarker) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        // Failures become h0, whose accessors all return null.
        return new h0(status);
    }
}
