package com.google.android.gms.internal.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class LoadAchievementsFailure implements com.google.android.gms.games.achievement.Achievements.a_2 {

    public final Status c;

    public LoadAchievementsFailure(Status status) {
        this.c = status;
    }

    @Override
    public final com.google.android.gms.games.achievement.AchievementBuffer P() {
        // A failed result still yields a buffer, built over an empty DataHolder made from 14, so
        // callers need not check for null.
        DataHolder holder = DataHolder.x1(14);
        return new com.google.android.gms.games.achievement.AchievementBuffer(holder);
    }

    @Override
    public final void b() {
    }

    @Override
    public final Status getStatus() {
        return c;
    }
}
