// Stand-in for the base of the Play Games calls that load a page of scores (obfuscated name
// c.d.a.c.g.d.t). Own code, written from the callers.
package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class t extends c.d.a.c.f.c_2.c_3<c.d.a.c.f.l.k.b_2> {
    public t(c.d.a.c.c.k.c_2 client, Object marker) {
        super(client);
    }

    @Override
    public c.d.a.c.c.k.f f(final Status status) {
        // A failed page holds no scores.
        return new c.d.a.c.f.l.k.b_2() {
            @Override
            public c.d.a.c.c.l.a_2<c.d.a.c.f.l.e> D0() {
                return c.d.a.c.f.l.e.buffer(DataHolder.x1(status.d));
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }
}
