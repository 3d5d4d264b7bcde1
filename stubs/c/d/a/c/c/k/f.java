// Stand-in for Play services' Result (obfuscated name c.d.a.c.c.k.f): every call result carries a
// Status. Own code, written from the callers.
package c.d.a.c.c.k;

import com.google.android.gms.common.api.Status;

public interface f {
    Status getStatus();
}
