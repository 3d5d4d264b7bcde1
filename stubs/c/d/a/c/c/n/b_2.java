// Stand-in for Play services' BaseGmsClient (obfuscated name c.d.a.c.c.n.b_2): a connected client
// of one Play services service, u() gives the service. Own code, written from the callers.
package c.d.a.c.c.n;

import android.os.IInterface;

public abstract class b_2<T extends IInterface> implements c.d.a.c.c.k.a_2.b_2 {
    /** The service; only while connected. */
    public abstract T u();
}
