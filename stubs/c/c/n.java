/*
 * Stand-in for the Facebook SDK's GraphRequestBatch (obfuscated name c.c.n): requests run together
 * by c.c.k.g; every request's callback comes first, then each batch callback once.
 */
package c.c;

import java.util.ArrayList;
import java.util.List;

public class n {

    public interface a_2 {
        void a(n batch);
    }

    /** The requests. */
    public final List<k> d = new ArrayList<>();
    /** The batch callbacks. */
    public final List<a_2> g = new ArrayList<>();
}
