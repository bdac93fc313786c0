/*
 * Drives the UI host of a CarActivityHostImpl built with its last flag false through a
 * presentation on a virtual display fed by an ImageReader surface. The tests cover the setup,
 * attach, show, hide, dismiss and release sequence, resizing, calls made before setup, and insets
 * and window flags. The recording receiver and callback collect released surfaces and dismissed
 * tokens.
 */
package com.google.android.gms.car.internal

import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.ImageReader
import android.os.Binder
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager.LayoutParams
import carservice.RecordingSurfacePackageReceiver
import carservice.RecordingUiLifecycleCallback
import com.google.android.gms.car.DisplaySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PresentationHostTest {
    private val context = RuntimeEnvironment.getApplication()
    private val callback = RecordingUiLifecycleCallback()
    private val token = Binder()
    private val receiver = RecordingSurfacePackageReceiver()
    private val host = CarActivityHostImpl(context, "test", token, receiver, callback, false)
    private val ui = host.uiHost

    /**
     * The ImageReader supplies a real Surface of the requested size, in RGBA_8888 with two
     * buffers.
     */
    private fun spec(width: Int, height: Int, dpi: Int) =
        DisplaySpec(0, width, height, dpi, ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2).surface, null, null)

    @Test
    fun presentationJob() {
        val content = View(context).apply { id = 42; isFocusable = true }
        content.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_A }
        host.contentView = content
        ui.setup(spec(800, 480, 160))
        ui.attach()
        assertSame(content, ui.findView(42))
        ui.show()
        // Runs posted main-thread work so the shown state and the attachment can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ui.isPresentationShowing)
        assertTrue(content.isAttachedToWindow)
        content.requestFocus()
        // The listener consumes A, so dispatch returns null; the unhandled B comes back as the
        // second member of the returned pair.
        assertNull(ui.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        val unhandled = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)
        assertSame(unhandled, ui.dispatchKeyEvent(unhandled)!!.second)

        // Masking compares only the night bits.
        ui.setConfiguration(Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_YES })
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            ui.contextWrapper().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        ui.hide()
        assertFalse(ui.isPresentationShowing)
        ui.dismiss()
        // Dismissal reports the host token once and detaches the content.
        assertEquals(listOf(token), callback.dismissedTokens)
        assertNull(content.parent)
        assertFalse(ui.hasPresentation)
        ui.release()
    }

    @Test
    fun setupWithANewSizeResizesTheDisplayInPlace() {
        val first = spec(800, 480, 160)
        ui.setup(first)
        ui.attach()
        val displayId = ui.presentationContext().display.displayId
        val second = spec(1600, 960, 320)
        // A new size releases the first surface at once and drops the presentation until the next
        // attach. The display id stays the same, so the display is resized in place, and 1600 px
        // at 320 dpi gives 800 dp.
        ui.setup(second)
        assertEquals(listOf(first.surface), receiver.released)
        assertFalse(ui.hasPresentation)
        ui.attach()
        assertEquals(displayId, ui.presentationContext().display.displayId)
        val config = ui.contextWrapper().resources.configuration
        assertEquals(800, config.screenWidthDp)
        assertEquals(320, config.densityDpi)
        ui.release()
        // Release hands back the second surface as well, in order.
        assertEquals(listOf(first.surface, second.surface), receiver.released)
    }

    @Test
    fun callsBeforeAPresentationThrowOrWaitForIt() {
        // Before any setup, attach and show throw and key dispatch yields null. A configuration
        // set at this point is still applied once setup and attach run.
        assertThrows(RuntimeException::class.java) { ui.attach() }
        assertThrows(IllegalStateException::class.java) { ui.show() }
        assertNull(ui.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)))
        ui.setConfiguration(Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_YES })
        ui.setup(spec(800, 480, 160))
        ui.attach()
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            ui.contextWrapper().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // setup(null) keeps the current presentation.
        ui.setup(null)
        assertTrue(ui.hasPresentation)
        ui.release()
    }

    @Test
    fun insetsPadTheContentAndWindowFlagsFollowTouchAndFocus() {
        ui.setup(spec(800, 480, 160))
        ui.attach()
        ui.setOverscan(Rect(1, 2, 3, 4))
        ui.setContentInsets(Rect(10, 10, 10, 10))
        ui.setInsets(Rect(0, 100, 0, 0))
        ui.setPresentationInsets(Rect(5, 0, 0, 0))
        val content = ui.findView(android.R.id.content)!!
        // Every kind of inset adds per side: left 1+10+0+5 = 16, top 2+10+100+0 = 112, right 3+10
        // = 13, bottom 4+10 = 14.
        assertEquals(listOf(16, 112, 13, 14), listOf(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom))

        val window = ui.window()!!
        ui.setTouchable(false)
        ui.setActive(false)
        // setTouchable(false) and setActive(false) set the two flags checked here; passing true
        // clears both.
        assertEquals(LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_NOT_FOCUSABLE,
            window.attributes.flags and (LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_NOT_FOCUSABLE))
        ui.setTouchable(true)
        ui.setActive(true)
        assertEquals(0, window.attributes.flags and (LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_NOT_FOCUSABLE))

        // Showing through setWindowState applies the width of 300 to the window attributes.
        ui.setWindowState(true, 300, 200)
        assertTrue(ui.isPresentationShowing)
        assertEquals(300, window.attributes.width)
        ui.setWindowState(false, 0, 0)
        assertFalse(ui.isPresentationShowing)
        ui.release()
    }
}
