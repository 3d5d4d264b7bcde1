/*
 * Stand-in for the install-referrer library's ReferrerDetails: the
 * Bundle a holds "install_referrer".
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    public final Bundle a;

    public ReferrerDetails(Bundle bundle) {
        this.a = bundle;
    }
}
