package com.google.android.gms.car.input;

/** Told of each selection change of a {@link CarEditable}. */
public interface CarEditableListener {
    void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd);
}
