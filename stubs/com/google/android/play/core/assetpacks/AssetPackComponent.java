/*
 * Stand-in for Play Core's asset-delivery component: one per
 * application, managerProvider.get() gives its AssetPackManager.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class AssetPackComponent {
    private static AssetPackComponent instance;

    public final Provider managerProvider;
    private final Context context;

    public interface Provider {
        AssetPackManager get();
    }

    private AssetPackComponent(Context context) {
        this.context = context;
        final AssetPackManager manager = new AssetPackManager(context);
        this.managerProvider = new Provider() {
            @Override
            public AssetPackManager get() {
                return manager;
            }
        };
    }

    public static synchronized AssetPackComponent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AssetPackComponent(app);
        }
        return instance;
    }
}
