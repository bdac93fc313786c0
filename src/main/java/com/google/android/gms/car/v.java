package com.google.android.gms.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.c;

/**
 * The car display's info: its display id, size in pixels and density in dpi.
 */
public final class v extends c {
    public static final Parcelable.Creator<v> CREATOR = new Parcelable.Creator<v>() {
        @Override
        public v createFromParcel(Parcel parcel) {
            return new v(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public v[] newArray(int size) {
            return new v[size];
        }
    };

    public final int displayId;
    public final int width;
    public final int height;
    public final int dpi;

    public v(int displayId, int width, int height, int dpi) {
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
        return "CarDisplayInfo{id=" + displayId + ", " + width + "x" + height + "@" + dpi + "}";
    }
}
