/*
 * Stand-in for Play Core's AssetPackStates, the result type of a
 * fetch task; nothing reads it.
 */
package com.google.android.play.core.assetpacks;

public class AssetPackStates {
}
