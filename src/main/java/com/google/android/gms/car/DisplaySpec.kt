package com.google.android.gms.car

import android.graphics.Rect
import android.os.Bundle
import android.view.Surface

/**
 * What the car side asks a UI host to render into: the display id, its size in pixels and its
 * density in dpi, the surface to draw on, the insets to keep clear and extra setup values.
 */
data class DisplaySpec(
    val displayId: Int,
    val width: Int,
    val height: Int,
    val dpi: Int,
    val surface: Surface?,
    val insets: Rect?,
    val extras: Bundle?,
)
