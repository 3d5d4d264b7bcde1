/*
 * Stand-in for the install-referrer library's ReferrerDetails (obfuscated name c.a.b.a.d): the
 * Bundle a holds "install_referrer".
 */
package c.a.b.a;

import android.os.Bundle;

public class d {
    public final Bundle a;

    public d(Bundle bundle) {
        this.a = bundle;
    }
}
