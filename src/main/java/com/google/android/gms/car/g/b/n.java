package com.google.android.gms.car.g.b;

/** Value that o hands to internal.a.a_2; it carries no state. */
public final class n {
}
