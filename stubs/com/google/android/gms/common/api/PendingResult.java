// Stand-in for Play services' PendingResult: a call whose result
// goes to the callback set with setResultCallback(). Own code, written from the callers.
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
    /** Sets the callback; it is told the result on the main looper once there is one. */
    public abstract void setResultCallback(ResultCallback callback);
}
