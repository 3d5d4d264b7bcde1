/*
 * No store app or link forms: never available, and links use webUrl.
 */
package com.lanrano.markets;

class Mobango extends Base {
    Mobango() {
        super(null, null, null);
    }
}
