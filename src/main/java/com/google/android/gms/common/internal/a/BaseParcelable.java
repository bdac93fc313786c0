package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

/**
 * Base of the Parcelable value classes; none of them carries file descriptors.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
