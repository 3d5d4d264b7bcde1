package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class r extends c.d.a.c.f.c_2.c_3 {

    public r(c.d.a.c.c.k.c_2 client, k callBase) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        return new q(status);
    }
}
