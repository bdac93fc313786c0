package com.google.android.gms.car.input;

import android.os.IInterface;

/** IProxyInputConnection, the input connection that the car side calls into. */
public interface IProxyInputConnection extends IInterface {
}
