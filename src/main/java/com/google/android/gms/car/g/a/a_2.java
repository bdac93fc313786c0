/*
 * Turns a c into Base64 text and back. c writes the object into a pooled Parcel and takes the
 * marshalled bytes, b encodes those bytes, and a decodes the text, unmarshalls it and rebuilds the
 * object with the given Creator. Both directions use the same Base64 flags, 10 (URL_SAFE |
 * NO_WRAP), so text from b can be read by a.
 */
package com.google.android.gms.car.g.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.common.internal.a.c;
import com.google.android.gms.common.internal.h;

/**
 * Encodes and decodes {@link c} as parcel bytes and Base64 text.
 */
public final class a_2 {
    public static String b(c parcelable) {
        byte[] byteArray = c(parcelable);
        return byteArray == null ? null : Base64.encodeToString(byteArray, 10);
    }

    public static byte[] c(c parcelable) {
        Parcel obtain = Parcel.obtain();
        parcelable.writeToParcel(obtain, 0);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    public static c a(String str, Parcelable.Creator creator) {
        byte[] decode = Base64.decode(str, 10);
        h.a(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(decode, 0, decode.length);
        // unmarshall leaves the data position at the end, so it is rewound before the creator
        // reads.
        obtain.setDataPosition(0);
        c result = (c) creator.createFromParcel(obtain);
        obtain.recycle();
        return result;
    }
}
