/*
 * Builds a ResourcesFrameLayout from a context and a bounds supplier, and can be passed wherever a
 * two-argument function is expected.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.graphics.Rect

internal object WrapperFactory : Function2<Context, (() -> Rect), ResourcesFrameLayout> {
    override fun invoke(context: Context, bounds: () -> Rect): ResourcesFrameLayout {
        return ResourcesFrameLayout(context, bounds)
    }
}
