package com.google.android.gms.car.input;

import android.os.RemoteException;

import com.google.android.gms.car.log.CarLog;

/** Passes an editable's selection changes on to the car side's listener, if there is one. */
public final class ProxyInputConnection$CarEditableListenerProxy implements CarEditableListener {
    private final b_2 a;

    public ProxyInputConnection$CarEditableListenerProxy(b_2 listener) {
        this.a = listener;
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd) {
        if (a == null) {
            return;
        }
        try {
            a.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd);
        } catch (RemoteException e) {
            CarLog.error("CAR.INPUT", e, "Failed to send selection update");
        }
    }
}
