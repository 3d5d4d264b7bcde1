/*
 * Stand-in for Play Core's state-update listener of asset packs.
 * The manager calls onStateUpdate(state) with a com.google.android.play.core.assetpacks.AssetPackState on the main looper.
 */
package com.google.android.play.core.listener;

public interface StateUpdatedListener {
    void onStateUpdate(Object state);
}
