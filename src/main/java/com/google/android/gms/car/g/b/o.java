package com.google.android.gms.car.g.b;

import com.google.android.gms.car.display.DisplayBase;

/**
 * Subclass of DisplayBase whose no-argument constructor builds an a_2 around a new n without keeping it.
 */
public final class o extends DisplayBase {
    public o() {
        // The created instance is not kept.
        new com.google.android.gms.car.internal.a.a_2(new n());
    }

    public o(int ignored) {
        super(0);
    }
}
