/*
 * Service side of a binder interface: the constructor attaches this object under its descriptor,
 * so queryLocalInterface finds it in the same process, and onTransact checks the interface token
 * of each call before handing it to onTransactChecked.
 */
package com.google.android.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs.
 */
public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes past the user range (interface and dump queries) are the platform's own.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onTransactChecked(code, data, reply);
    }

    /**
     * Handles one call whose interface token has been checked; false means the code is unknown.
     */
    protected boolean onTransactChecked(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
