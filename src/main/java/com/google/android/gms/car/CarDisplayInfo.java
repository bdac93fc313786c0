/*
 * Carries a car display's id, pixel size and dpi across a Parcel as four ints. writeToParcel
 * writes them in field order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package com.google.android.gms.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.BaseParcelable;

/**
 * The car display's info: its display id, size in pixels and density in dpi.
 */
public final class CarDisplayInfo extends BaseParcelable {
    public static final Parcelable.Creator<CarDisplayInfo> CREATOR = new Parcelable.Creator<CarDisplayInfo>() {
        @Override
        public CarDisplayInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads fill displayId, width,
            // height and dpi in the order they were written.
            return new CarDisplayInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public CarDisplayInfo[] newArray(int size) {
            return new CarDisplayInfo[size];
        }
    };

    public final int displayId;
    public final int width;
    public final int height;
    public final int dpi;

    public CarDisplayInfo(int displayId, int width, int height, int dpi) {
        this.displayId = displayId;
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(displayId);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(dpi);
    }

    @Override
    public String toString() {
        // For example, display 0 at 800x480 and 160 dpi prints CarDisplayInfo{id=0, 800x480@160}.
        return "CarDisplayInfo{id=" + displayId + ", " + width + "x" + height + "@" + dpi + "}";
    }
}
