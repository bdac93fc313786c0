/*
 * Tests that DpiOverrideContext overrides size and dpi in its own resources without changing the
 * application's. It reports them through its BoundsWindowManager, follows setScreenSize, and
 * rejects non-positive values.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DpiOverrideContextTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun overridesSizeAndDpiAndReportsThemThroughItsWindowManager() {
        val baseDpi = app.resources.configuration.densityDpi
        val decor = FrameLayout(app)
        val context = DpiOverrideContext(app, 1920, 720, 320) { decor }
        val config = context.resources.configuration
        // 1920x720 at 320 dpi: dp = px * 160 / 320 gives 960x360, a smallest width of 360, and a
        // density of 320 / 160 = 2.
        assertEquals(listOf(960, 360, 360, 320), listOf(config.screenWidthDp, config.screenHeightDp, config.smallestScreenWidthDp, config.densityDpi))
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, config.orientation)
        assertEquals(2f, context.resources.displayMetrics.density)
        // The application's own dpi stays as it was.
        assertEquals(baseDpi, app.resources.configuration.densityDpi)

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as BoundsWindowManager
        assertEquals(Rect(0, 0, 1920, 720), windowManager.currentWindowMetrics.bounds)
        assertEquals(2f, windowManager.currentWindowMetrics.density)
        // Resizing to a square updates the window metrics bounds and turns the orientation to
        // portrait.
        context.setScreenSize(1000, 1000)
        assertEquals(Rect(0, 0, 1000, 1000), windowManager.maximumWindowMetrics.bounds)
        assertEquals(Configuration.ORIENTATION_PORTRAIT, context.resources.configuration.orientation)

        // Measuring and laying out clears the pending layout request, so the later assert shows
        // that updateViewLayout on the lambda's decor requested a new layout.
        decor.measure(0, 0)
        decor.layout(0, 0, 10, 10)
        assertFalse(decor.isLayoutRequested)
        windowManager.updateViewLayout(decor, ViewGroup.LayoutParams(1, 1))
        assertTrue(decor.isLayoutRequested)
    }

    @Test
    fun rejectsNonPositiveDpiAndSizes() {
        // A dpi of 0 fails at construction, and setScreenSize refuses zero and negative sizes.
        assertThrows(IllegalArgumentException::class.java) { DpiOverrideContext(app, 100, 100, 0) { null as View? } }
        val context = DpiOverrideContext(app, 100, 100, 160) { null as View? }
        assertThrows(IllegalArgumentException::class.java) { context.setScreenSize(0, 100) }
        assertThrows(IllegalArgumentException::class.java) { context.setScreenSize(100, -1) }
    }
}
