package com.google.android.gms.internal.games;

/**
 * Empty implementation of interface Achievements.
 */
public final class AchievementsImpl implements com.google.android.gms.games.achievement.Achievements {
}
