/*
 * Failed result of an achievement load: it carries the status, and getAchievements returns an
 * empty buffer instead of null, so callers can iterate it without a null check. Release has
 * nothing to free.
 */
package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class LoadAchievementsFailure implements com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult {

    public final Status status;

    public LoadAchievementsFailure(Status status) {
        this.status = status;
    }

    @Override
    public final com.google.android.gms.games.achievement.AchievementBuffer getAchievements() {
        // Each call builds a new empty holder, so repeated calls return separate buffers.
        DataHolder holder = DataHolder.empty(14);
        return new com.google.android.gms.games.achievement.AchievementBuffer(holder);
    }

    @Override
    public final void release() {
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
