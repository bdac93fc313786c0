package com.google.android.gms.car.ui.window

import android.content.Context

/** Theme choice for the windows of the SurfaceControlViewHost UI host. */
class ScvhWindowFactory {
    companion object {
        /** The application's theme, or 0 when it has none. */
        @JvmStatic
        fun defaultThemeResId(context: Context): Int = context.applicationInfo?.theme ?: 0
    }
}
