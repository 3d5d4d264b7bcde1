/*
 * Has no app link form, so its market link is the Wandoujia web page.
 */
package com.lanrano.markets;

class Wandoujia extends Base {
    Wandoujia() {
        super("com.wandoujia.phoenix2", null, "http://www.wandoujia.com/apps/");
    }
}
