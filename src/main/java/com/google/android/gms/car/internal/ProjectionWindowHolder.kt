/*
 * Pairs a window with the context wrapper and lifecycle owner used for it, and records one-way
 * whether that window has attached.
 */
package com.google.android.gms.car.internal

/**
 * Bookkeeping tuple for a single per-window attach.
 *
 * @property window The window this entry belongs to.
 * @property attached Latches to true once [markAttached] is called; it is private-mutable so
 *                  only [markAttached] writes it.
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
  var attached: Boolean = false
    private set

  /** Marks the window as attached. */
  fun markAttached() {
    // Repeated calls change nothing, since the value is already true.
    attached = true
  }
}
