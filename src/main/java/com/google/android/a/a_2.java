/*
 * Client side of a binder interface: a obtains a request Parcel that starts with the interface
 * token, b sends it and returns the reply after reading its exception header, and c sends a call
 * whose reply carries nothing more. A RemoteException from the transport is rethrown unchecked,
 * since the interfaces built on this class declare no checked exceptions.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder proxies: holds the remote binder and its interface descriptor.
 */
public class a_2 implements IInterface {
    private final IBinder a;
    private final String b;

    protected a_2(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    protected final Parcel a() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    /**
     * Sends the request, recycles it and returns the reply positioned after its exception header;
     * the caller recycles the reply.
     */
    protected final Parcel b(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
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
    protected final void c(int code, Parcel data) {
        b(code, data).recycle();
    }
}
