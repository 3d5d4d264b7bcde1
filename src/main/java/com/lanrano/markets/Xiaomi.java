/*
 * Xiaomi store: details links in its app and on the web, by package.
 */
package com.lanrano.markets;

class Xiaomi extends Base {
    Xiaomi() {
        super("com.xiaomi.market", "mimarket://details?id=", "http://app.mi.com/details?id=");
    }
}
