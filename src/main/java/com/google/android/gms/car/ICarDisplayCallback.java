package com.google.android.gms.car;

import android.os.IInterface;

/** Car display callback, registered with the car display service. */
public interface ICarDisplayCallback extends IInterface {
}
