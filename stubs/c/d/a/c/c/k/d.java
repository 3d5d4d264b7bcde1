// Stand-in for Play services' PendingResult (obfuscated name c.d.a.c.c.k.d): a call whose result
// goes to the callback set with d(). Own code, written from the callers.
package c.d.a.c.c.k;

public abstract class d<R> {
    /** Sets the callback; it is told the result on the main looper once there is one. */
    public abstract void d(g callback);
}
