package com.google.android.gms.car.internal.a;

import com.google.android.gms.car.g.b.n;

/** Built around an n by o; it keeps no state. */
public final class a_2 {
    public a_2(n value) {}
}
