package com.google.android.gms.car

import android.graphics.Rect

/**
 * An input focus change of the projected window: whether it has focus, whether the change came in
 * touch mode, the focus direction and the previously focused area, if known.
 */
data class InputFocusEvent(
    val hasFocus: Boolean,
    val inTouchMode: Boolean,
    val direction: Int,
    val previousFocus: Rect?,
)
