/*
 * Pairs a window with the context wrapper and lifecycle owner used for it, and records one-way
 * whether that window has been torn down.
 */
package com.google.android.gms.car.internal

/**
 * Bookkeeping tuple for a single per-window session.
 *
 * @property window The window this entry belongs to.
 * @property tornDown Latches to true once [markTornDown] is called; it is private-mutable so
 *                  only [markTornDown] writes it.
 * @property lifecycleOwner The lifecycle owner used for this window.
 * @property projectionContext The projection context wrapper used for this window.
 */
internal class ProjectionWindowHolder(
    val projectionContext: DpiOverrideContext,
    val window: DecorHost,
    val lifecycleOwner: LifecycleOwnerHolder,
) {
  /**
   * Only ever moves from false to true; no member resets it.
   */
  var tornDown: Boolean = false
    private set

  /** Marks the window as torn down. */
  fun markTornDown() {
    // Repeated calls change nothing, since the value is already true.
    tornDown = true
  }
}
