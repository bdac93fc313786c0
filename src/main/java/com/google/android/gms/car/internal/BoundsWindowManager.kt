/*
 * Wraps a WindowManager so that window metrics report bounds from a supplier, insets from the
 * delegate and a fixed density. Layout updates for one designated view become a plain layout
 * request. Every other call goes straight to the delegate: adding and removing views, blur state
 * and listeners, the default display and the IME touch region. Both suppliers are called again on
 * each use and their results are never cached.
 */
package com.google.android.gms.car.internal

import android.graphics.Rect
import android.graphics.Region
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowMetrics
import java.util.concurrent.Executor
import java.util.function.Consumer

/**
 * A wrapper for the [android.view.WindowManager] that reports window metrics
 * with bounds taken from a supplier.  The bound supplier
 * will only be called when used, so the caller must assure that any
 * data or objects needed to look up the bounds are available during
 * the lifetime of this object.
 *
 * @property delegate runtime [android.view.WindowManager] object
 * @property boundsSupplier runtime supplier of window bounds
 * @property density floating-point display density, passed to the
 * returned [WindowMetrics]
 * @property decorViewSupplier supplier of the view whose layout updates
 * are handled by requesting a new layout
 */
class BoundsWindowManager(
    private val delegate: WindowManager,
    private val boundsSupplier: () -> Rect,
    private val density: Float,
    private val decorViewSupplier: () -> View?
) : WindowManager {
    
    /**
     * The decor view is compared by identity with the supplier's current result on every call. On
     * a match, params are ignored and only a new layout is requested. Any other view goes to the
     * delegate with its params, and so does every view when the supplier returns null.
     */
    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        if (view === decorViewSupplier()) {
            view.requestLayout()
        } else {
            delegate.updateViewLayout(view, params)
        }
    }
    
    override fun getCurrentWindowMetrics(): WindowMetrics {
        // The supplied bounds are copied into a new Rect, so later changes to the supplier's Rect
        // do not alter metrics already returned.
        val bounds = boundsSupplier()
        return WindowMetrics(
            Rect(bounds),
            delegate.currentWindowMetrics.windowInsets,
            density
        )
    }
    
    /**
     * Maximum metrics use the same supplied bounds as current metrics; only the insets come from
     * the delegate's maximum metrics.
     */
    override fun getMaximumWindowMetrics(): WindowMetrics {
        val bounds = boundsSupplier()
        return WindowMetrics(
            Rect(bounds),
            delegate.maximumWindowMetrics.windowInsets,
            density
        )
    }
    
    /**
     * Blur state and blur listener registration pass through unchanged.
     */
    override fun isCrossWindowBlurEnabled(): Boolean {
        return delegate.isCrossWindowBlurEnabled
    }
    
    override fun addCrossWindowBlurEnabledListener(executor: Executor, listener: Consumer<Boolean>) {
        delegate.addCrossWindowBlurEnabledListener(executor, listener)
    }
    
    override fun addCrossWindowBlurEnabledListener(listener: Consumer<Boolean>) {
        delegate.addCrossWindowBlurEnabledListener(listener)
    }
    
    override fun removeCrossWindowBlurEnabledListener(listener: Consumer<Boolean>) {
        delegate.removeCrossWindowBlurEnabledListener(listener)
    }
    
    override fun getDefaultDisplay(): Display = delegate.defaultDisplay
    
    override fun removeViewImmediate(view: View) = delegate.removeViewImmediate(view)
    
    override fun addView(view: View, params: ViewGroup.LayoutParams) = delegate.addView(view, params)
    
    override fun getCurrentImeTouchRegion(): Region = delegate.currentImeTouchRegion
    
    override fun removeView(view: View) = delegate.removeView(view)

    override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver, deviceId: Int) =
        delegate.requestAppKeyboardShortcuts(receiver, deviceId)
}
