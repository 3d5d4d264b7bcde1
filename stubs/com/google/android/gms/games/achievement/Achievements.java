// Stand-in for Play Games' Achievements and its load result a_2.
// Own code, written from the callers.
package com.google.android.gms.games.achievement;

public interface Achievements {
    /** The result of loading the achievements. */
    interface a_2 extends com.google.android.gms.common.api.Result {
        /** The achievements. */
        AchievementBuffer P();

        /** Releases the result's data. */
        void b();
    }
}
