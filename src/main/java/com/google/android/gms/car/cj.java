package com.google.android.gms.car;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder into a {@link ck}. */
public final class cj {
    public static final String DESCRIPTOR = "com.google.android.gms.car.ck";

    private cj() {}

    /** Null for null, the local ck in the same process, else a proxy for the remote binder. */
    public static ck b(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ck ? (ck) local : new a(binder);
    }

    private static final class a extends com.google.android.a.BaseProxy implements ck {
        a(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
