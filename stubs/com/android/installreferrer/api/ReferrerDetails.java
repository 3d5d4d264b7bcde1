/*
 * Stand-in for the install-referrer library's ReferrerDetails: the
 * Bundle originalBundle holds "install_referrer".
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    public final Bundle originalBundle;

    /**
     * Unlike the library's class, this has no getInstallReferrer(), so callers read originalBundle
     * directly.
     */
    public ReferrerDetails(Bundle bundle) {
        this.originalBundle = bundle;
    }
}
