/*
 * Failed result of a match-starting call: it keeps the status, and H0 returns null, so callers
 * reading H0 must check the status first.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class InitiateMatchFailure implements c.d.a.c.f.m.h.f.a_2 {

    public final Status status;

    public InitiateMatchFailure(Status status) {
        this.status = status;
    }

    @Override
    public final c.d.a.c.f.m.h.b_2 H0() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
