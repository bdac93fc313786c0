package com.google.android.gms.car.input;

/** An editor whose selection changes the car side follows. */
public interface CarEditable {
    void setCarEditableListener(CarEditableListener listener);
}
