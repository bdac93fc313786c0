package com.google.android.gms.car.input;

import android.os.IInterface;
import android.os.RemoteException;

/** ICarEditableListener, the car side's listener for selection changes; call code 1. */
public interface ICarEditableListener extends IInterface {
    void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd)
            throws RemoteException;
}
