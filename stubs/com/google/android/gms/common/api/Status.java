// Stand-in for Play services' Status (com.google.android.gms.common.api.Status): a call's outcome
// code. Own code, written from the callers.
package com.google.android.gms.common.api;

public final class Status {
    /** Status code: 0 success, 4 sign-in required (the client is not connected), others errors. */
    public final int statusCode;

    public Status(int code) {
        this.statusCode = code;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
