package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public abstract class i extends c.d.a.c.f.c_2.c_3<c.d.a.c.c.k.f> {

    public i(c.d.a.c.c.k.c_2 client, f groupCall) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(Status status) {
        // Failures become j results, which hold only the status.
        return new j(status);
    }
}
