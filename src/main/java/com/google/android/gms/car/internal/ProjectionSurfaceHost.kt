/*
 * Groups the objects that back one hosted surface so an owner can pass them around as one value.
 * After construction only the size, the readiness flag and the attach listener can change; the
 * view host, context, root layout, display, token, display id and dpi stay fixed.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.view.Display
import android.view.SurfaceControlViewHost
import android.view.View
import android.widget.FrameLayout
import android.window.InputTransferToken

/**
 * Per-surface state: the view host, its window context and root layout, the display and
 * input transfer token, plus the surface size and a readiness flag.
 *
 * @property width  Surface width in pixels. Mutable so the size can be updated in place.
 * @property height Surface height in pixels. Mutable so the size can be updated in place.
 * @property ready  Readiness flag set and read by the owner.
 * @property attachListener Held until the attach callback clears it.
 * @property surfaceRoot `FrameLayout` hosted inside [scvh].
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class ProjectionSurfaceHost(
    val scvh: SurfaceControlViewHost,
    val windowContext: Context,
    val surfaceRoot: FrameLayout,
    val display: Display,
    val token: InputTransferToken,
    val displayId: Int,
    var width: Int,
    var height: Int,
    val dpi: Int,
) {
  /**
   * Starts false on every new instance. Nothing in this class sets it, so the owner alone decides
   * when the surface counts as ready.
   */
  var ready = false
  /**
   * Null until an owner stores one. SurfaceAttachListener sets it back to null in its first attach
   * callback.
   */
  var attachListener: View.OnAttachStateChangeListener? = null
}
