package com.lanrano.markets;

import android.content.Context;

/**
 * One store's links: its app's link and web page for an app, made from a prefix and the app's
 * package name (or app id). A store with no known link form uses the web URL the caller gave; a
 * store with no known app package is never available.
 */
public abstract class Base {
    public boolean installed;
    private final String marketPackage;
    private final String marketPrefix;
    private final String webPrefix;

    protected Base(String marketPackage, String marketPrefix, String webPrefix) {
        this.marketPackage = marketPackage;
        this.marketPrefix = marketPrefix;
        this.webPrefix = webPrefix;
    }

    /**
     * Subclasses override this to link by another id; a null id makes both links fall back.
     */
    protected String linkId(MarketInfo app) {
        return app.packageName;
    }

    public String getWebUrl(MarketInfo app) {
        // Needs both a web prefix and an id; otherwise it returns the caller's webUrl, which may
        // be null.
        return webPrefix == null || linkId(app) == null ? app.webUrl : webPrefix + linkId(app);
    }

    public String getMarketUrl(MarketInfo app) {
        // Without a market prefix or id this is the web link, and it may end up as the caller's
        // webUrl.
        return marketPrefix == null || linkId(app) == null ? getWebUrl(app) : marketPrefix + linkId(app);
    }

    public String getMarketPackage(Context context) {
        return marketPackage;
    }

    /** Whether the store's app is installed. */
    public boolean isAvailable(Context context) {
        if (marketPackage == null) {
            return false;
        }
        try {
            // Flags 0 checks only that the package exists; any exception, including a missing
            // package, means unavailable.
            context.getPackageManager().getPackageInfo(marketPackage, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** No store here needs its own intent: their pages open from getMarketUrl. */
    public boolean hasCustomMarketIntent() {
        return false;
    }

    public void openCustomMarket(Context context, MarketInfo app, boolean clearOwnTask) {
    }
}
