package com.google.android.gms.internal.games;

/**
 * Empty subclass of EventCallMarkerBase.
 */
public final class EventCallMarker extends EventCallMarkerBase {
}
