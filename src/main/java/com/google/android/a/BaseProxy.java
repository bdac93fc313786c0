/*
 * Client side of a binder interface: obtainRequest obtains a request Parcel that starts with the
 * interface token, transactForReply sends it and returns the reply after reading its exception
 * header, and transactAndRecycle sends a call whose reply carries nothing more. A RemoteException
 * from the transport is rethrown unchecked, since the interfaces built on this class declare no
 * checked exceptions.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder proxies: holds the remote binder and its interface descriptor.
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the request, recycles it and returns the reply positioned after its exception header;
     * the caller recycles the reply.
     */
    protected final Parcel transactForReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Sends the request and checks the reply's exception header; both Parcels are recycled.
     */
    protected final void transactAndRecycle(int code, Parcel data) {
        transactForReply(code, data).recycle();
    }
}
