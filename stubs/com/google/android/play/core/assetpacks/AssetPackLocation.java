/*
 * Stand-in for Play Core's AssetPackLocation.
 */
package com.google.android.play.core.assetpacks;

public abstract class AssetPackLocation {
}
