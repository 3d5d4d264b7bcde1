/*
 * Failed result of an event call, returned by EventCallBase; it carries only the status it was
 * created with.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class EventUpdateFailure implements com.google.android.gms.common.api.Result {

    public final Status status;

    public EventUpdateFailure(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
