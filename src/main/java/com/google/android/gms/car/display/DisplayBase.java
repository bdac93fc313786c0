package com.google.android.gms.car.display;

/**
 * Base class whose constructors set no state; the int argument is ignored.
 */
public class DisplayBase {
    public DisplayBase() {}

    // The argument is not used.
    public DisplayBase(int ignored) {}
}
