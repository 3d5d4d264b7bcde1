package com.lanrano.markets;

/**
 * The app a store link is for: the store (a Market constant), the package name, the store's own
 * app id where it has one, and a web URL to fall back on.
 */
public class MarketInfo {
    public final int marketIndex;
    public final String packageName;
    /**
     * Only AppWorld here links by appId; the other stores use packageName.
     */
    public final String appId;
    /**
     * Returned when a store has no prefix for the link or no id.
     */
    public final String webUrl;

    public MarketInfo(int marketIndex, String packageName, String appId, String webUrl) {
        this.marketIndex = marketIndex;
        this.packageName = packageName;
        this.appId = appId;
        this.webUrl = webUrl;
    }
}
