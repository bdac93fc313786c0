package com.google.android.gms.car.g.b;

import android.os.IInterface;

import com.google.android.gms.car.cd;
import com.google.android.gms.car.ck;
import com.google.android.gms.car.v;

/**
 * Car display calls: e returns a ck, d returns a v, and each listener type f, cd, m and h is taken
 * by two methods.
 */
public interface d extends IInterface {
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
