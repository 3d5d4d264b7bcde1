/*
 * Failed result of a matches load: it keeps the status, Q builds a new holder around an empty
 * Bundle on each call instead of returning null, and b does nothing.
 */
package com.google.android.gms.internal.games;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public final class LoadMatchesFailure implements c.d.a.c.f.m.h.f.b_2 {
    public final Status status;

    public LoadMatchesFailure(Status status) {
        this.status = status;
    }

    @Override
    public final c.d.a.c.f.m.h.a_2 Q() {
        Bundle bundle = new Bundle();
        c.d.a.c.f.m.h.a_2 buffer = new c.d.a.c.f.m.h.a_2(bundle);
        return buffer;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void b() {
    }
}
