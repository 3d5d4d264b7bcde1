// Stand-in for Play services' ResultCallback: told a call's result
// on the main looper. Own code, written from the callers.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
