/*
 * Parcel helpers shared by the binder proxies and stubs. Parcelables and CharSequences travel
 * behind an int flag, 1 when a value follows and 0 for null.
 */
package com.google.android.a;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class Parcels {
    private Parcels() {}

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() != 0 ? (Parcelable) creator.createFromParcel(parcel) : null;
    }

    public static CharSequence readCharSequence(Parcel parcel) {
        return parcel.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null;
    }

    /** Throws when the request holds more data than its call read. */
    public static void enforceFullyRead(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void writeCharSequence(Parcel parcel, CharSequence text) {
        if (text == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        TextUtils.writeToParcel(text, parcel, 0);
    }

    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
