/*
 * Only the store's app is known; both links use the caller's web URL.
 */
package com.lanrano.markets;

class LGWorld extends Base {
    LGWorld() {
        super("com.lge.lgworld", null, null);
    }
}
