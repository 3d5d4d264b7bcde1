/*
 * Samsung store: detail-page links in its app and on the web, by package.
 */
package com.lanrano.markets;

class SamsungApps extends Base {
    SamsungApps() {
        super("com.sec.android.app.samsungapps", "samsungapps://ProductDetail/", "https://galaxystore.samsung.com/detail/");
    }
}
