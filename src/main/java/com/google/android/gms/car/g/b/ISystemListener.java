package com.google.android.gms.car.g.b;

import android.os.IInterface;

/** Listener binder interface registered with the car display service. */
public interface ISystemListener extends IInterface {
}
