package com.google.android.gms.car.g.b;

/**
 * Base class whose constructors set no state; the int argument is ignored.
 */
public class b_2 {
    public b_2() {}

    // The argument is not used.
    public b_2(int ignored) {}
}
