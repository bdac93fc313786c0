/*
 * Client-side Binder proxy for ICarDisplay. Each method builds a request with a(), writes its
 * argument and sends it under a fixed transaction code. e and d send through b, which hands back a
 * reply Parcel that they read and then recycle. The listener methods send through c and read
 * nothing back. Listener methods come in pairs that share a listener type: codes 7 and 8 for f, 4
 * and 5 for cd, 13 and 14 for m, and 10 and 11 for h.
 */
package com.google.android.gms.car.g.b;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.car.cd;
import com.google.android.gms.car.cj;
import com.google.android.gms.car.ck;
import com.google.android.gms.car.v;

/**
 * car display proxy.
 */
public final class c extends com.google.android.a.a_2 implements d {
    c(IBinder iBinder) {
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
    public final v d() {
        Parcel parcel = b(3, a());
        // The v is rebuilt from the reply with v.CREATOR, and the reply is recycled only after
        // that read.
        v carDisplayInfo = (v) com.google.android.a.c.a(parcel,
                v.CREATOR);
        parcel.recycle();
        return carDisplayInfo;
    }

    @Override
    public final void f(f displayListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, displayListener);
        c(7, parcel);
    }

    @Override
    public final void i(cd carDisplayCallback) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, carDisplayCallback);
        c(4, parcel);
    }

    @Override
    public final void j(f displayListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, displayListener);
        c(8, parcel);
    }

    @Override
    public final void m(cd carDisplayCallback) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, carDisplayCallback);
        c(5, parcel);
    }

    @Override
    public final void h(m systemListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, systemListener);
        c(13, parcel);
    }

    @Override
    public final void g(h touchListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, touchListener);
        c(10, parcel);
    }

    @Override
    public final void l(m systemListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, systemListener);
        c(14, parcel);
    }

    @Override
    public final void k(h touchListener) {
        Parcel parcel = a();
        com.google.android.a.c.f(parcel, touchListener);
        c(11, parcel);
    }
}
