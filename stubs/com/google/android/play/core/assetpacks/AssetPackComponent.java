/*
 * Stand-in for Play Core's asset-delivery component: one per
 * application, y.a() gives its AssetPackManager (b_2).
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class AssetPackComponent {
    private static AssetPackComponent instance;

    public final Provider y;
    private final Context context;

    public interface Provider {
        AssetPackManager a();
    }

    private AssetPackComponent(Context context) {
        this.context = context;
        final AssetPackManager manager = new AssetPackManager(context);
        this.y = new Provider() {
            @Override
            public AssetPackManager a() {
                return manager;
            }
        };
    }

    public static synchronized AssetPackComponent a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AssetPackComponent(app);
        }
        return instance;
    }
}
