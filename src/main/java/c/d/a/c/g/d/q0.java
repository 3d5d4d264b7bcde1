package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class q0 extends c.d.a.c.f.c_2.c_3 {

    public q0(c.d.a.c.c.k.c_2 client, j0 dataCall) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        // Failures become p0, which has no payload.
        return new p0(status);
    }
}
