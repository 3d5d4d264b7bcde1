/*
 * Amazon Appstore: the app link and the web page both use the package name.
 */
package com.lanrano.markets;

class Amazon extends Base {
    Amazon() {
        super("com.amazon.venezia", "amzn://apps/android?p=", "http://www.amazon.com/gp/mas/dl/android?p=");
    }
}
