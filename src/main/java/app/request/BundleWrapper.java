/*
 * Holds a single Bundle in a final field set at construction.
 */
package app.request;

import android.os.Bundle;

public class BundleWrapper {
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
