/*
 * Picks a store-specific handler by market type and uses it to build store or web links for an app
 * and to open its page. The handler for the default app is made once. Other apps reuse it when
 * their market index is zero, negative or the same, and otherwise get a fresh handler on each
 * call. Opening prefers the store itself, either through the handler's own launch or through a
 * view intent limited to the store's package, and falls back to the web page when the store is not
 * available.
 */
package com.lanrano.markets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Method;

public class Market {
    public static final int MARKET_PLAY = 1;
    public static final int MARKET_AMAZON = 2;
    public static final int MARKET_SLIDEME = 5;
    public static final int MARKET_SOCIO = 6;
    public static final int MARKET_MOBANGO = 7;
    public static final int MARKET_SAMSUNGAPPS = 9;
    public static final int MARKET_APPWORLD = 10;
    public static final int MARKET_XIAOMI = 12;
    public static final int MARKET_WANDOUJIA = 13;
    public static final int MARKET_LGWORLD = 14;
    /**
     * Reflection handle for Intent.setPackage, looked up once and shared by all instances.
     * setPackageChecked is set before the lookup, so a failed lookup is never retried and
     * setPackage then stays null.
     */
    public static Method setPackage;
    public static boolean setPackageChecked;
    public Base market;
    private final MarketInfo defaultApp;

    public Base getMarket(int type) {
        // Any type without a case, including MARKET_PLAY, zero and unknown values, falls through
        // to Play.
        switch (type) {
            case MARKET_AMAZON:
                return new Amazon();
            case MARKET_SAMSUNGAPPS:
                return new SamsungApps();
            case MARKET_APPWORLD:
                return new AppWorld();
            case MARKET_WANDOUJIA:
                return new Wandoujia();
            case MARKET_XIAOMI:
                return new Xiaomi();
            case MARKET_LGWORLD:
                return new LGWorld();
            case MARKET_SLIDEME:
                return new SlideME();
            case MARKET_MOBANGO:
                return new Mobango();
            case MARKET_SOCIO:
                return new SocIO();
        }
        return new Play();
    }

    public Market(MarketInfo app) {
        this(app.marketIndex, app);
    }

    public Market(int type, MarketInfo app) {
        super();
        this.market = getMarket(type);
        this.defaultApp = app;
    }

    public MarketInfo getDefaultAppInfo() {
        return this.defaultApp;
    }

    public String getWebUrl(MarketInfo app) {
        return getMarketObj(app).getWebUrl(app);
    }

    public String getMarketUrl(MarketInfo app) {
        return getMarketObj(app).getMarketUrl(app);
    }

    public String getWebUrl() {
        return this.market.getWebUrl(this.defaultApp);
    }

    public String getMarketUrl() {
        return this.market.getMarketUrl(this.defaultApp);
    }

    public void openMarketPage(Context context, boolean clearOwnTask) {
        openMarketPage(context, this.defaultApp, clearOwnTask);
    }

    public boolean canOpenMarketPage(Context context) {
        return canOpenMarketPage(context, this.defaultApp);
    }

    public boolean canOpenMarketPage(Context context, MarketInfo app) {
        Base target = getMarketObj(app);
        String marketUrl;
        // The decision mirrors openMarketPage: an available store with its own launcher always
        // counts as openable, and otherwise the answer depends on whether the chosen store or web
        // link is non-null.
        boolean avail = target.isAvailable(context);
        if (avail) {
            if (target.hasCustomMarketIntent())
                return true;
            marketUrl = target.getMarketUrl(app);
        } else {
            marketUrl = target.getWebUrl(app);
        }
        return marketUrl == null ? false : true;
    }

    public void openMarketPage(Context context, MarketInfo app,
                               boolean clearOwnTask) {
        Base target = getMarketObj(app);
        boolean avail = target.isAvailable(context);
        String marketUrl;
        String pkg = null;
        if (avail) {
            if (target.hasCustomMarketIntent()) {
                target.openCustomMarket(context, app, clearOwnTask);
                return;
            } else {
                // Only the store link gets a package; the web fallback keeps pkg null so that any
                // app able to show the link can handle it.
                marketUrl = target.getMarketUrl(app);
                pkg = target.getMarketPackage(context);
            }
        } else {
            marketUrl = target.getWebUrl(app);
        }
        if (marketUrl == null)
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(marketUrl));
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK, and the pair starts
        // the page in a cleared task.
        if (clearOwnTask)
            intent
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (pkg != null) {
            try {
                if (!setPackageChecked) {
                    setPackageChecked = true;
                    setPackage = Intent.class.getMethod("setPackage",
                            String.class);
                }
                if (setPackage != null) {
                    // Errors from invoke are swallowed, and the intent then goes out without a
                    // package.
                    setPackage.invoke(intent, pkg);
                }
            } catch (Exception e) {
            }
        }
        try {
            // A failed start, such as no activity for the link, is swallowed. Callers get no
            // signal, and canOpenMarketPage only checks that a link exists.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public boolean isAvailable(Context context) {
        return this.market.isAvailable(context);
    }

    private Base getMarketObj(MarketInfo app) {
        // With a default index of 2 (Amazon), an app with index 0 or 2 uses the shared Amazon
        // handler, while index 9 builds a new SamsungApps handler.
        if (app.marketIndex <= 0 || app.marketIndex == this.defaultApp.marketIndex)
            return this.market;
        return getMarket(app.marketIndex);
    }
}
