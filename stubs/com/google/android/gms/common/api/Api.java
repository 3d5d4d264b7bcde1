// Stand-in for Play services' Api; only its AnyClient type,
// the connected client a call runs on, is used. Own code, written from the callers.
package com.google.android.gms.common.api;

public final class Api {
    private Api() {
    }

    public interface AnyClient {
    }
}
