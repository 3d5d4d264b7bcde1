// Stand-in for Play services' Result: every call result carries a
// Status. Own code, written from the callers.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
