/*
 * Stand-in for Play Core's AssetPackState: a pack name, b status
 * (AssetPackStatus: 1 pending, 2 downloading, 3 transferring, 4 completed, 5 failed, 6 cancelled),
 * d bytes done, e total bytes.
 */
package com.google.android.play.core.assetpacks;

public class AssetPackState {
    public final String a;
    public final int b;
    public final long d;
    public final long e;

    public AssetPackState(String name, int status, long done, long total) {
        this.a = name;
        this.b = status;
        this.d = done;
        this.e = total;
    }
}
