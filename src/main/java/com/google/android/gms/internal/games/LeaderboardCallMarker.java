package com.google.android.gms.internal.games;

/**
 * Empty subclass of LeaderboardCallMarkerBase.
 */
public final class LeaderboardCallMarker extends LeaderboardCallMarkerBase {
}
