package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class b_2 extends c.d.a.c.f.c_2.c_3 {

    public b_2(c.d.a.c.c.k.c_2 client, z0 marker) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        // Failed calls of this family are reported as e1, which carries only a status.
        return new e1(status);
    }
}
