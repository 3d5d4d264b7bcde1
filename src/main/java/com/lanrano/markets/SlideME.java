/*
 * Has an app link by package; its web link falls back to webUrl.
 */
package com.lanrano.markets;

class SlideME extends Base {
    SlideME() {
        super("com.slideme.sam.manager", "sam://details?id=", null);
    }
}
