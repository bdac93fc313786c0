/*
 * Client-side Binder proxy for ICarDisplay. Each method builds a request with obtainRequest(),
 * writes its argument and sends it under a fixed transaction code. e and getCarDisplayInfo send
 * through transactForReply, which hands back a reply Parcel that they read and then recycle. The
 * listener methods send through transactAndRecycle and read nothing back. Listener methods come in
 * pairs that share a listener type: codes 7 and 8 for IDisplayListener, 4 and 5 for
 * ICarDisplayCallback, 13 and 14 for ISystemListener, and 10 and 11 for ITouchListener.
 */
package com.google.android.gms.car.g.b;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.a.BaseProxy;
import com.google.android.a.Parcels;

import com.google.android.gms.car.CarDisplayInfo;
import com.google.android.gms.car.ICarDisplayCallback;
import com.google.android.gms.car.cj;
import com.google.android.gms.car.ck;

/**
 * car display proxy.
 */
public final class CarDisplayProxy extends BaseProxy implements ICarDisplay {
    CarDisplayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.car.display.manager.ICarDisplay");
    }

    @Override
    public final ck e() {
        Parcel parcel = transactForReply(2, obtainRequest());
        // The reply carries a binder, which cj.b turns into a ck.
        ck result = cj.b(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final CarDisplayInfo getCarDisplayInfo() {
        Parcel parcel = transactForReply(3, obtainRequest());
        // The info is rebuilt from the reply with CarDisplayInfo.CREATOR, and the reply is recycled
        // only after that read.
        CarDisplayInfo carDisplayInfo = (CarDisplayInfo) Parcels.readParcelable(parcel,
                CarDisplayInfo.CREATOR);
        parcel.recycle();
        return carDisplayInfo;
    }

    @Override
    public final void f(IDisplayListener displayListener) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, displayListener);
        transactAndRecycle(7, parcel);
    }

    @Override
    public final void i(ICarDisplayCallback carDisplayCallback) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, carDisplayCallback);
        transactAndRecycle(4, parcel);
    }

    @Override
    public final void j(IDisplayListener displayListener) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, displayListener);
        transactAndRecycle(8, parcel);
    }

    @Override
    public final void m(ICarDisplayCallback carDisplayCallback) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, carDisplayCallback);
        transactAndRecycle(5, parcel);
    }

    @Override
    public final void h(ISystemListener systemListener) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, systemListener);
        transactAndRecycle(13, parcel);
    }

    @Override
    public final void g(ITouchListener touchListener) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, touchListener);
        transactAndRecycle(10, parcel);
    }

    @Override
    public final void l(ISystemListener systemListener) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, systemListener);
        transactAndRecycle(14, parcel);
    }

    @Override
    public final void k(ITouchListener touchListener) {
        Parcel parcel = obtainRequest();
        Parcels.writeInterface(parcel, touchListener);
        transactAndRecycle(11, parcel);
    }
}
