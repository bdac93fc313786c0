package com.google.android.gms.car.g.b;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.car.CarDisplayInfo;
import com.google.android.gms.car.ICarDisplayCallback;
import com.google.android.gms.car.ck;

/**
 * Car display calls: e returns a ck, getCarDisplayInfo returns a CarDisplayInfo, and each listener
 * type is taken by two methods.
 */
public interface ICarDisplay extends IInterface {
    /** Null for null, the local ICarDisplay in the same process, else a proxy for the remote binder. */
    static ICarDisplay asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.car.display.manager.ICarDisplay");
        return local instanceof ICarDisplay ? (ICarDisplay) local : new CarDisplayProxy(binder);
    }

    ck e();

    CarDisplayInfo getCarDisplayInfo();

    void f(IDisplayListener displayListener);

    void i(ICarDisplayCallback carDisplayCallback);

    void j(IDisplayListener displayListener);

    void m(ICarDisplayCallback carDisplayCallback);

    void l(ISystemListener systemListener);

    void h(ISystemListener systemListener);

    void k(ITouchListener touchListener);

    void g(ITouchListener touchListener);
}
