/*
 * Service side of a binder interface: it registers itself under a descriptor and routes incoming
 * transactions to dispatchTransaction, which subclasses override because the base version throws
 * NullPointerException.
 */
package com.google.android.gms.internal.games;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {

    public BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean handled;
        // codes above 0xFFFFFF are reserved for system transactions
        if (code > 0xFFFFFF) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Rejects a parcel whose interface token does not match this stub's descriptor by
            // throwing SecurityException.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Reached for application codes, and for system codes that the superclass did not handle.
        return dispatchTransaction(code, data, reply, flags);
    }
}
