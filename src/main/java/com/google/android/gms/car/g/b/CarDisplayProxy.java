/*
 * Client-side Binder proxy for ICarDisplay. Each method builds a request with a(), writes its
 * argument and sends it under a fixed transaction code. e and getCarDisplayInfo send through b,
 * which hands back a reply Parcel that they read and then recycle. The listener methods send
 * through c and read nothing back. Listener methods come in pairs that share a listener type: codes
 * 7 and 8 for IDisplayListener, 4 and 5 for ICarDisplayCallback, 13 and 14 for ISystemListener, and
 * 10 and 11 for ITouchListener.
 */
package com.google.android.gms.car.g.b;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.car.CarDisplayInfo;
import com.google.android.gms.car.ICarDisplayCallback;
import com.google.android.gms.car.cj;
import com.google.android.gms.car.ck;

/**
 * car display proxy.
 */
public final class CarDisplayProxy extends com.google.android.a.a_2 implements ICarDisplay {
    CarDisplayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.car.display.manager.ICarDisplay");
    }

    @Override
    public final ck e() {
        Parcel parcel = b(2, a());
        // The reply carries a binder, which cj.b turns into a ck.
        ck result = cj.b(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final CarDisplayInfo getCarDisplayInfo() {
        Parcel parcel = b(3, a());
        // The info is rebuilt from the reply with CarDisplayInfo.CREATOR, and the reply is recycled
        // only after that read.
        CarDisplayInfo carDisplayInfo = (CarDisplayInfo) com.google.android.a.c.a(parcel,
                CarDisplayInfo.CREATOR);
        parcel.recycle();
        return carDisplayInfo;
    }

    @Override
    public final void f(IDisplayListener displayListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, displayListener);
        c(7, parcel);
    }

    @Override
    public final void i(ICarDisplayCallback carDisplayCallback) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, carDisplayCallback);
        c(4, parcel);
    }

    @Override
    public final void j(IDisplayListener displayListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, displayListener);
        c(8, parcel);
    }

    @Override
    public final void m(ICarDisplayCallback carDisplayCallback) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, carDisplayCallback);
        c(5, parcel);
    }

    @Override
    public final void h(ISystemListener systemListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, systemListener);
        c(13, parcel);
    }

    @Override
    public final void g(ITouchListener touchListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, touchListener);
        c(10, parcel);
    }

    @Override
    public final void l(ISystemListener systemListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, systemListener);
        c(14, parcel);
    }

    @Override
    public final void k(ITouchListener touchListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, touchListener);
        c(11, parcel);
    }
}
