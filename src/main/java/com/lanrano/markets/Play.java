/*
 * Google Play: detail-page links in its app and on the web, by package name.
 */
package com.lanrano.markets;

class Play extends Base {
    Play() {
        super("com.android.vending", "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }
}
