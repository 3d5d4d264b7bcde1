package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class c0 extends c.d.a.c.f.c_2.c_3 {

    public c0(c.d.a.c.c.k.c_2 client, a0 marker) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        // Failures become e0 results holding just the status.
        return new e0(status);
    }
}
