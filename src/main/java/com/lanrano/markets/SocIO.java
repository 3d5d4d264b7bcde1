/*
 * No store app or link forms: never available, and links use webUrl.
 */
package com.lanrano.markets;

class SocIO extends Base {
    SocIO() {
        super(null, null, null);
    }
}
