/*
 * Turns a BaseParcelable into Base64 text and back. toBytes writes the object into a pooled Parcel
 * and takes the marshalled bytes, toBase64 encodes those bytes, and fromBase64 decodes the text,
 * unmarshalls it and rebuilds the object with the given Creator. Both directions use the same
 * Base64 flags, URL_SAFE | NO_WRAP, so text from toBase64 can be read by fromBase64.
 */
package com.google.android.gms.car.g.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.a.BaseParcelable;

/**
 * Encodes and decodes {@link BaseParcelable} as parcel bytes and Base64 text.
 */
public final class ParcelCodec {
    public static String toBase64(BaseParcelable parcelable) {
        byte[] byteArray = toBytes(parcelable);
        return byteArray == null ? null : Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static byte[] toBytes(BaseParcelable parcelable) {
        Parcel obtain = Parcel.obtain();
        parcelable.writeToParcel(obtain, 0);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    public static BaseParcelable fromBase64(String str, Parcelable.Creator creator) {
        byte[] decode = Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP);
        Preconditions.checkNotNull(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(decode, 0, decode.length);
        // unmarshall leaves the data position at the end, so it is rewound before the creator
        // reads.
        obtain.setDataPosition(0);
        BaseParcelable result = (BaseParcelable) creator.createFromParcel(obtain);
        obtain.recycle();
        return result;
    }
}
