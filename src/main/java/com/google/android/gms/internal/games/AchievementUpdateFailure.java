/*
 * Result of a failed achievement update: it keeps the status it was built with and stores nothing
 * from the call passed in.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;

public final class AchievementUpdateFailure implements com.google.android.gms.common.api.Result {

    public final Status status;

    public AchievementUpdateFailure(AchievementUpdateCallBase call, Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
