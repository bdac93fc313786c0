/*
 * Robolectric checks of three helpers against the test application: ResourcesContextWrapper's
 * resources, ParcelCodec's text round trip, and DisplayUtils's pixel-to-dp conversion, size checks
 * and metrics copy.
 */
package com.google.android.gms.car

import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import com.google.android.gms.car.display.DisplayUtils
import com.google.android.gms.car.g.a.ParcelCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesAndParcelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wrapperResourcesAreOwnLoggingResourcesThatLeaveTheBaseAlone() {
        val wrapper = ResourcesContextWrapper(app)
        val resources = wrapper.resources
        assertTrue(resources is LoggingResources)
        // Repeated access returns the same LoggingResources, which is a different object from the
        // application's but starts from its configuration.
        assertSame(resources, wrapper.resources)
        assertNotSame(app.resources, resources)
        assertEquals(app.resources.configuration, resources.configuration)
        val baseDpi = app.resources.configuration.densityDpi
        val config = Configuration(resources.configuration).apply { densityDpi = baseDpi * 2 }
        // Doubling the dpi on the wrapper's resources shows through the wrapper, while
        // app.resources keeps baseDpi, so the two do not share state.
        resources.updateConfiguration(config, resources.displayMetrics)
        assertEquals(baseDpi * 2, wrapper.resources.configuration.densityDpi)
        assertEquals(baseDpi, app.resources.configuration.densityDpi)
    }

    @Test
    fun codecRoundTripsCarDisplayInfoAsUrlSafeText() {
        val text = ParcelCodec.toBase64(CarDisplayInfo(3, 1920, 720, 240))
        // No newline, '+' or '/' means an unwrapped URL-safe alphabet; padding is not checked.
        assertFalse(text.contains('\n') || text.contains('+') || text.contains('/'))
        val info = ParcelCodec.fromBase64(text, CarDisplayInfo.CREATOR) as CarDisplayInfo
        assertEquals(listOf(3, 1920, 720, 240), listOf(info.displayId, info.width, info.height, info.dpi))
        // A null creator fails with NullPointerException.
        assertThrows(NullPointerException::class.java) { ParcelCodec.fromBase64(text, null) }
    }

    @Test
    fun displayHelpersConvertPixelsToDpAndCheckSizes() {
        val config = Configuration()
        DisplayUtils.applyDisplayDimensions(config, 1920, 1080, 320)
        // dp = px * 160 / dpi, so 1920 and 1080 at 320 dpi give 960 and 540. The smallest width is
        // the lesser of the two, 540, and a screen wider than tall is landscape.
        assertEquals(listOf(960, 540, 540, 320), listOf(config.screenWidthDp, config.screenHeightDp, config.smallestScreenWidthDp, config.densityDpi))
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, config.orientation)
        DisplayUtils.applyDisplayDimensions(config, 500, 500, 160)
        // A square 500x500 screen counts as portrait.
        assertEquals(Configuration.ORIENTATION_PORTRAIT, config.orientation)

        val error = assertThrows(IllegalArgumentException::class.java) { DisplayUtils.applyDisplayDimensions(config, 0, 1080, 320) }
        // The message reads width x height @ dpi.
        assertEquals("Display dimensions and dpi must be positive: 0x1080@320", error.message)
        assertThrows(IllegalArgumentException::class.java) { DisplayUtils.matchesDisplayMetrics(DisplayMetrics(), 10, 10, 0) }

        val source = DisplayMetrics().apply { widthPixels = 800; heightPixels = 480; densityDpi = 240; density = 1.5f }
        val dest = DisplayMetrics().apply { scaledDensity = 9f }
        DisplayUtils.copyDisplayMetrics(source, dest)
        assertTrue(DisplayUtils.matchesDisplayMetrics(dest, 800, 480, 240))
        assertFalse(DisplayUtils.matchesDisplayMetrics(dest, 800, 480, 160))
        // copyDisplayMetrics matches on the copied fields and leaves scaledDensity at 9f.
        assertEquals(9f, dest.scaledDensity)

        val resources = Resources(app.assets, app.resources.displayMetrics, app.resources.configuration)
        // 1600 px at 320 dpi lands as 800 dp in the resources' configuration.
        DisplayUtils.updateConfiguration(resources, 1600, 960, 320, source)
        assertEquals(800, resources.configuration.screenWidthDp)
    }
}
