/*
 * Client side of ICarEditableListener, built by transaction 19 when the received binder has no
 * local listener. Each selection update becomes call code 1 carrying four ints.
 */
package com.google.android.gms.car.input;

import android.os.IBinder;
import android.os.Parcel;

/** Proxy of a remote ICarEditableListener. */
public final class RemoteCarEditableListener extends com.google.android.a.BaseProxy
        implements ICarEditableListener {
    RemoteCarEditableListener(IBinder binder) {
        super(binder, "com.google.android.gms.car.input.ICarEditableListener");
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd) {
        // The ints are written as old start, old end, new start, new end, the order in which the
        // receiver of code 1 reads them.
        Parcel data = obtainRequest();
        data.writeInt(oldSelStart);
        data.writeInt(oldSelEnd);
        data.writeInt(newSelStart);
        data.writeInt(newSelEnd);
        transactAndRecycle(1, data);
    }
}
