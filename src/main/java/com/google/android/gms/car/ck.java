package com.google.android.gms.car;

import android.os.IInterface;

/** Binder interface that the car display service hands out. */
public interface ck extends IInterface {
}
