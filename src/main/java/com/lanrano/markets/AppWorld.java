package com.lanrano.markets;

/** BlackBerry World names an app by its content id (MarketInfo.appId). */
class AppWorld extends Base {
    AppWorld() {
        super("net.rim.bb.appworld", "appworld://content/", "https://appworld.blackberry.com/webstore/content/");
    }

    @Override
    protected String linkId(MarketInfo app) {
        // A null appId makes both links fall back to the caller's webUrl.
        return app.appId;
    }
}
