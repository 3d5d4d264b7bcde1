/*
 * Empty concrete subclass of SnapshotCallMarkerBase, the type of the snapshot call bases' marker
 * parameter.
 */
package com.google.android.gms.internal.games;

public final class SnapshotCallMarker extends SnapshotCallMarkerBase {
}
