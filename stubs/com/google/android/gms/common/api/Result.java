// Stand-in for Play services' Result: every call result carries a
// Status. Own code, written from the callers.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
