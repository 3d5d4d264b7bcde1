/*
 * Stand-in for Play Core's location of an installed asset pack:
 * path is the pack's folder on the device.
 */
package com.google.android.play.core.assetpacks;

public class InstalledAssetPackLocation extends AssetPackLocation {
    public final String path;

    public InstalledAssetPackLocation(String path) {
        this.path = path;
    }
}
