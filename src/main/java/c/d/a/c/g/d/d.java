package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class d extends c.d.a.c.f.c_2.c_3<Object> {

    public d(String player, c.d.a.c.c.k.c_2 client) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        // The call itself is ignored; the result keeps only the status.
        return new c_2(this, status);
    }
}
