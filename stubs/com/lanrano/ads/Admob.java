// Stand-in for an ad network's banner view, the class AdLoaderTask loads for retryCount 1. No
// network: it has a banner to show only when a test sets fill.
package com.lanrano.ads;

import android.content.Context;
import android.os.Handler;

import ads.banner.AdContainer;
import ads.banner.AdView;
import ads.banner.ContainerHandler;
import ads.banner.LoadState;

public class Admob extends AdView {
    /** Test-facing: whether the network has a banner to serve. */
    public static volatile boolean fill;
    final boolean filled;

    public Admob(Context context, LoadState unit, final Handler handler) {
        super(context);
        this.filled = fill;
        if (filled) {
            // Shown (message 4) only once the loader's message 1 has handed this view over.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AdContainer container = ((ContainerHandler) handler).containerRef.get();
                    if (container == null || container.destroyed) {
                        return;
                    }
                    if (container.loading) {
                        handler.post(this);
                    } else if (container.adView == Admob.this) {
                        handler.sendEmptyMessage(4);
                    }
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        return filled;
    }
}
