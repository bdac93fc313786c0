/*
 * Wraps a context so its resources report a fixed pixel size and dpi, and so the window manager it
 * hands out is a BoundsWindowManager built with the same density. The constructor checks dpi,
 * derives density and calls setScreenSize; later resizes call setScreenSize again, and
 * copyScreenBounds returns a copy of the current bounds. Its theme and the inflater it hands out
 * use its own resources, so inflated views get the same dpi.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.google.android.gms.car.CarUiContext
import kotlin.math.roundToInt

/**
 * Context that overrides [Configuration] and [DisplayMetrics] with the given screen size and dpi.
 */
class DpiOverrideContext(
    context: Context,
    width: Int,
    height: Int,
    private val dpi: Int,
    private val decorViewSupplier: () -> View?,
) : CarUiContext(context) {
    private val density: Float
    @Volatile
    private var screenBounds: Rect = Rect(0, 0, 0, 0)

    init {
        require(dpi > 0) { "dpi must be positive: $dpi" }
        // Density is dpi over 160, so 320 dpi gives 2.0; it must be set before setScreenSize,
        // which reads it.
        this.density = dpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        setScreenSize(width, height)
    }

    /**
     * Updates the screen size and applies the changes via resources (Configuration,
     * DisplayMetrics) and screenBounds.
     *
     * @throws IllegalArgumentException if width or height is not positive.
     */
    fun setScreenSize(width: Int, height: Int) {
        require(width > 0) { "width must be positive: $width" }
        require(height > 0) { "height must be positive: $height" }

        val densityLocal = this.density
        // Pixels are converted to dp and rounded. Example: 1920x720 at density 2.0 gives 960x360
        // dp, a smallest width of 360 and landscape; equal sides count as portrait.
        val widthDp = (width.toFloat() / densityLocal).roundToInt()
        val heightDp = (height.toFloat() / densityLocal).roundToInt()

        // A new Rect is assigned rather than the old one mutated, so with @Volatile, readers
        // always see a complete bounds value.
        screenBounds = Rect(0, 0, width, height)

        val configuration = Configuration().apply {
            screenWidthDp = widthDp
            screenHeightDp = heightDp
            smallestScreenWidthDp = kotlin.math.min(widthDp, heightDp)
            densityDpi = dpi
            orientation = if (widthDp > heightDp) {
                Configuration.ORIENTATION_LANDSCAPE
            } else {
                Configuration.ORIENTATION_PORTRAIT
            }
        }

        val displayMetrics = DisplayMetrics().apply {
            val baseDisplayMetrics = resources.displayMetrics
            if (baseDisplayMetrics != null) {
                // Starts from the current metrics so fields not set below keep their values;
                // scaledDensity equals density, so text gets no separate font scale.
                this.setTo(baseDisplayMetrics)
            }
            widthPixels = width
            heightPixels = height
            density = densityLocal
            densityDpi = dpi
            scaledDensity = densityLocal
        }

        applyConfiguration(configuration, displayMetrics)
    }

    /**
     * The base context's theme copied onto this context's resources, so styled dimensions are
     * converted with the overridden density.
     */
    private val overrideTheme: Resources.Theme by lazy { resources.newTheme().apply { setTo(baseContext.theme) } }

    override fun getTheme(): Resources.Theme = overrideTheme

    /**
     * Inflated views take the inflater's context, so the base inflater is cloned into this one.
     * It is built once, so a factory set on it stays for later lookups.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(baseContext).cloneInContext(this) }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            return inflater
        }
        val service = super.getSystemService(name)
        if (Context.WINDOW_SERVICE == name) {
            val wm = service as WindowManager
            return BoundsWindowManager(wm, ContextCallbackRef(this, 2), this.density, decorViewSupplier)
        }
        return service
    }

    companion object {
        internal fun copyScreenBounds(context: DpiOverrideContext): Rect {
            return Rect(context.screenBounds)
        }
    }
}
