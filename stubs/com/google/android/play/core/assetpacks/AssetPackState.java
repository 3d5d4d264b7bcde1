/*
 * Stand-in for Play Core's AssetPackState: name the pack name, status
 * (AssetPackStatus: 1 pending, 2 downloading, 3 transferring, 4 completed, 5 failed, 6 cancelled),
 * bytesDownloaded bytes done, totalBytesToDownload total bytes.
 */
package com.google.android.play.core.assetpacks;

/**
 * Play Core exposes these as methods.
 */
public class AssetPackState {
    public final String name;
    public final int status;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;

    public AssetPackState(String name, int status, long done, long total) {
        this.name = name;
        this.status = status;
        this.bytesDownloaded = done;
        this.totalBytesToDownload = total;
    }
}
