// Stand-in for Play services' BaseGmsClient: a connected client
// of one Play services service, getService() gives the service. Own code, written from the callers.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class BaseGmsClient<T extends IInterface> implements com.google.android.gms.common.api.Api.AnyClient {
    /** The service; only while connected. */
    public abstract T getService();
}
