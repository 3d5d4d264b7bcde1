package c.d.a.c.g.d;

import com.google.android.gms.common.api.Status;

public final class j implements c.d.a.c.c.k.f {

    public final Status c;

    public j(Status status) {
        this.c = status;
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
