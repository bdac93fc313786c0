/*
 * Runs a one-shot step the first time a surface root reaches a window, logging under the owner's
 * host name. Detach events are ignored.
 */
package com.google.android.gms.car.internal

import android.graphics.Region
import android.view.View
import com.google.android.gms.car.log.CarLog

/**
 * Once the surface root is attached to a window, installs an empty touchable region on its
 * root surface control, then unregisters itself and clears the listener stored on the
 * surface state.
 */
internal class SurfaceAttachListener(
    private val owner: ScvhProjectedUiHost,
    private val surfaceState: ProjectionSurfaceHost,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {
    CarLog.logFormat("CAR.PROJECTION.SCVH", "[%s] surfaceRoot attached, setting empty touchable region", ScvhProjectedUiHost.getHostName(owner))
    // An empty Region leaves no touchable area on the root surface. The ?. call skips this when
    // there is no root surface control, but removal still runs.
    v.rootSurfaceControl?.setTouchableRegion(Region())
    // Removing itself keeps later re-attaches from running this step again.
    v.removeOnAttachStateChangeListener(this)
    // Drops the surface state's reference once this listener is unregistered.
    surfaceState.attachListener = null
  }

  override fun onViewDetachedFromWindow(v: View) {}
}
