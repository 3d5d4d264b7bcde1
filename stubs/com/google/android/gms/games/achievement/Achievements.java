// Stand-in for Play Games' Achievements and its load result LoadAchievementsResult.
// Own code, written from the callers.
package com.google.android.gms.games.achievement;

public interface Achievements {
    /** The result of loading the achievements. */
    interface LoadAchievementsResult extends com.google.android.gms.common.api.Result {
        /** The achievements. */
        AchievementBuffer getAchievements();

        /** Releases the result's data. */
        void release();
    }
}
