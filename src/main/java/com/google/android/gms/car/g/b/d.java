package com.google.android.gms.car.g.b;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.car.cd;
import com.google.android.gms.car.ck;
import com.google.android.gms.car.v;

/**
 * Car display calls: e returns a ck, d returns a v, and each listener type f, cd, m and h is taken
 * by two methods.
 */
public interface d extends IInterface {
    /** Null for null, the local d in the same process, else a proxy for the remote binder. */
    static d a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.car.display.manager.ICarDisplay");
        return local instanceof d ? (d) local : new c(binder);
    }

    ck e();

    v d();

    void f(f displayListener);

    void i(cd carDisplayCallback);

    void j(f displayListener);

    void m(cd carDisplayCallback);

    void l(m systemListener);

    void h(m systemListener);

    void k(h touchListener);

    void g(h touchListener);
}
