/*
 * Abstract Games call base whose constructor passes a null client to its superclass.
 */
package com.google.android.gms.internal.games;

public abstract class SnapshotCallMarkerBase extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl<Object> {

    protected SnapshotCallMarkerBase() {
        super(null);
    }
}
