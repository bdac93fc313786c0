/*
 * Builds a ResourcesFrameLayout from a context and a session resources provider, and can be passed wherever a
 * two-argument function is expected.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Resources

internal object DefaultSurfaceRootFactory : Function2<Context, (() -> Resources?), ResourcesFrameLayout> {
    override fun invoke(context: Context, sessionResources: () -> Resources?): ResourcesFrameLayout {
        return ResourcesFrameLayout(context, sessionResources)
    }
}
