/*
 * The presentation that PresentationHost shows on its virtual display. Configuration goes to a
 * CarUiContext over the presentation's context, the four inset kinds together pad the content
 * area, and key and touch events that the presentation does not handle come back to the caller
 * as a pair of the event's class and the event.
 */
package com.google.android.gms.car

import android.app.Presentation
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Pair
import android.view.Display
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.google.android.gms.car.display.DisplayUtils
import java.io.PrintWriter

class CarPresentation private constructor(
    outerContext: Context,
    display: Display,
    private val hostName: String,
    private val isPrimaryHost: Boolean,
) : Presentation(outerContext, display) {

    /**
     * Built over the presentation's own context, so the configuration and metrics applied through
     * this wrapper stay off the outer context's resources.
     */
    val projectionContextWrapper: CarUiContext = CarUiContext(context)

    private val overscan = Rect()
    private val contentInsets = Rect()
    private val insets = Rect()
    private val presentationInsets = Rect()
    private var layer = 0
    private var config: CarConfig? = null

    fun mockableGetContext(): Context = context

    fun setConfiguration(config: Configuration) {
        // The wrapper's current display metrics are passed back unchanged, so only the
        // configuration is replaced.
        projectionContextWrapper.applyConfiguration(config, projectionContextWrapper.resources.displayMetrics)
    }

    /** Sizes the configuration and metrics of the presentation's resources to the given display. */
    fun resize(width: Int, height: Int, dpi: Int) {
        val resources = projectionContextWrapper.resources
        val metrics = DisplayMetrics()
        // Copying first keeps the metrics fields that are not set below, such as xdpi and ydpi.
        metrics.setTo(resources.displayMetrics)
        metrics.widthPixels = width
        metrics.heightPixels = height
        metrics.densityDpi = dpi
        // Density is dpi over 160, so 320 dpi gives 2.0, and scaledDensity gets the same value
        // with no font scale applied.
        metrics.density = dpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
        metrics.scaledDensity = metrics.density
        // A width, height or dpi that is zero or negative throws IllegalArgumentException there
        // before the resources are updated.
        DisplayUtils.updateConfiguration(resources, width, height, dpi, metrics)
    }

    /** Null when the presentation handled the event, otherwise the event back to the caller. */
    fun handleKeyEvent(event: KeyEvent): Pair<Class<KeyEvent>, KeyEvent>? =
        if (dispatchKeyEvent(event)) null else Pair(KeyEvent::class.java, event)

    /**
     * This follows the same contract as handleKeyEvent and returns null when the presentation
     * handled the touch.
     */
    fun handleTouchEvent(event: MotionEvent): Pair<Class<MotionEvent>, MotionEvent>? =
        if (dispatchTouchEvent(event)) null else Pair(MotionEvent::class.java, event)

    fun setOverscan(insets: Rect) = keepInsets(overscan, insets)

    fun setContentInsets(insets: Rect) = keepInsets(contentInsets, insets)

    fun setInsets(insets: Rect) = keepInsets(this.insets, insets)

    fun setPresentationInsets(insets: Rect) = keepInsets(presentationInsets, insets)

    /**
     * The value is stored before the content view lookup, so insets set before a content view
     * exists are kept and take effect at the next setter call that finds one.
     */
    private fun keepInsets(kept: Rect, insets: Rect) {
        kept.set(insets)
        val content = findViewById<View>(android.R.id.content) ?: return
        // The padding on each side is the sum of all four inset kinds, so an overscan left of 10
        // plus an insets left of 20 gives a left padding of 30.
        content.setPadding(
            overscan.left + contentInsets.left + this.insets.left + presentationInsets.left,
            overscan.top + contentInsets.top + this.insets.top + presentationInsets.top,
            overscan.right + contentInsets.right + this.insets.right + presentationInsets.right,
            overscan.bottom + contentInsets.bottom + this.insets.bottom + presentationInsets.bottom,
        )
    }

    /**
     * Passing false here adds FLAG_NOT_TOUCHABLE, and passing false to setActive adds
     * FLAG_NOT_FOCUSABLE; passing true clears the flag.
     */
    fun setTouchable(touchable: Boolean) = setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, !touchable)

    fun setActive(active: Boolean) = setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, !active)

    private fun setWindowFlag(flag: Int, set: Boolean) {
        // Without a window the flag change is dropped.
        val window = window ?: return
        if (set) window.addFlags(flag) else window.clearFlags(flag)
    }

    fun setWindowState(presented: Boolean, width: Int, height: Int) {
        if (presented) {
            // The window is sized before show, while hiding leaves the last layout size in place.
            window?.setLayout(width, height)
            show()
        } else {
            hide()
        }
    }

    fun onInputFocusChange(hasFocus: Boolean, inTouchMode: Boolean, direction: Int, previousFocus: Rect?) {
        val decorView = window?.decorView ?: return
        // Losing focus is checked first, so touch mode and direction matter only when focus is
        // gained.
        when {
            !hasFocus -> decorView.clearFocus()
            inTouchMode -> decorView.requestFocusFromTouch()
            else -> decorView.requestFocus(direction, previousFocus)
        }
    }

    fun resume() = show()

    fun update() {
        // This only requests a new layout pass of the decor view, and nothing happens when there
        // is no window.
        window?.decorView?.requestLayout()
    }

    fun dismissPresentation() = dismiss()

    fun isPresented(): Boolean = isShowing

    /**
     * The config and layer are only stored here and read back by dump.
     */
    fun setConfig(config: CarConfig) {
        this.config = config
    }

    fun setLayer(layer: Int) {
        this.layer = layer
    }

    fun dump(writer: PrintWriter) {
        writer.println("CarPresentation: $hostName")
        writer.println("  primary: $isPrimaryHost")
        writer.println("  showing: $isShowing")
        writer.println("  overscan: $overscan contentInsets: $contentInsets insets: $insets presentationInsets: $presentationInsets")
        writer.println("  layer: $layer")
        writer.println("  config: $config")
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(
            context: Context,
            display: Display,
            hostName: String,
            isPrimaryHost: Boolean,
            options: PresentationOptions,
        ): CarPresentation = CarPresentation(context, display, hostName, isPrimaryHost)
    }
}
