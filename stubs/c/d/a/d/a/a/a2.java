/*
 * Stand-in for Play Core's asset-delivery component (obfuscated name c.d.a.d.a.a.a2): one per
 * application, y.a() gives its AssetPackManager (b_2).
 */
package c.d.a.d.a.a;

import android.content.Context;

public class a2 {
    private static a2 instance;

    public final Provider y;
    private final Context context;

    public interface Provider {
        b_2 a();
    }

    private a2(Context context) {
        this.context = context;
        final b_2 manager = new b_2(context);
        this.y = new Provider() {
            @Override
            public b_2 a() {
                return manager;
            }
        };
    }

    public static synchronized a2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new a2(app);
        }
        return instance;
    }
}
