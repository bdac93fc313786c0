/*
 * Drives the UI host of a CarActivityHostImpl built with its last flag true. Here setup sends a
 * SurfaceControlViewHost surface package to the receiver, and the spec carries no surface. The
 * tests cover the content's lifecycle states, resources and inflation at the spec's dpi, the
 * required extras, and rebuilding or replacing the session after dismissal or on a new display.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.SurfaceControlViewHost
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.InputTransferToken
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import carservice.RecordingSurfacePackageReceiver
import carservice.RecordingUiLifecycleCallback
import com.google.android.gms.car.DisplaySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager

@RunWith(RobolectricTestRunner::class)
class ScvhProjectedUiHostTest {
    private val context = RuntimeEnvironment.getApplication()
    private val receiver = RecordingSurfacePackageReceiver()
    private val callback = RecordingUiLifecycleCallback()
    private val token = Binder()
    private val host = CarActivityHostImpl(context, "scvh", token, receiver, callback, true)
    private val ui = host.uiHost
    private val transferToken = InputTransferToken()

    /**
     * Defaults to 800x480 at 160 dpi on display 0, with no surface and with the transfer token
     * under "input_transfer_token" in the extras.
     */
    private fun spec(width: Int = 800, displayId: Int = 0, dpi: Int = 160, extras: Bundle? = Bundle().apply {
        putParcelable("input_transfer_token", transferToken)
    }) = DisplaySpec(displayId, width, 480, dpi, null, null, extras)

    private fun lifecycleOf(view: View) = ViewTreeLifecycleOwner.get(view)!!.lifecycle.currentState

    @Test
    fun scvhJob() {
        val content = View(context).apply { id = 7 }
        host.contentView = content
        ui.setup(spec(dpi = 240))
        // Setup alone delivers one bundle, which holds the surface package under
        // "surface_package".
        assertEquals(1, receiver.delivered.size)
        assertNotNull(receiver.delivered[0].getParcelable("surface_package", SurfaceControlViewHost.SurfacePackage::class.java))

        ui.attach()
        assertTrue(ui.isPresentationShowing)
        assertSame(content, ui.findView(7))
        ui.show()
        // show moves the content's lifecycle to RESUMED; stop later drops it to CREATED and hides
        // the presentation.
        assertEquals(Lifecycle.State.RESUMED, lifecycleOf(content))
        assertSame(ui.contextWrapper().resources, content.rootView.resources)
        assertEquals(240, ui.contextWrapper().resources.configuration.densityDpi)
        // 240 / 160 = 1.5, and the inflater resolves dimensions through these same resources.
        assertEquals(1.5f, ui.contextWrapper().resources.displayMetrics.density)
        assertEquals(72, ui.layoutInflater().inflate(android.R.layout.simple_list_item_1, null).minimumHeight)
        val decor = ui.window()!!.decorView
        (ui.contextWrapper().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .updateViewLayout(decor, ViewGroup.LayoutParams(1, 1))
        assertTrue(decor.isLayoutRequested)
        ui.stop()
        assertEquals(Lifecycle.State.CREATED, lifecycleOf(content))
        assertFalse(ui.isPresentationShowing)

        // Setting up again on the same display delivers a second package.
        ui.setup(spec())
        assertEquals(2, receiver.delivered.size)

        ui.dismiss()
        assertEquals(listOf<Any?>(token), callback.dismissedTokens)
        assertNull(content.parent)
        ui.release()
    }

    @Test
    fun setupNeedsExtrasWithATokenAndAttachNeedsSetup() {
        // attach before setup throws, and so does setup with no extras or with no token.
        // setup(null) does nothing and delivers nothing.
        assertThrows(IllegalStateException::class.java) { ui.attach() }
        assertThrows(IllegalStateException::class.java) { ui.setup(spec(extras = null)) }
        assertThrows(IllegalStateException::class.java) { ui.setup(spec(extras = Bundle())) }
        ui.setup(null)
        assertTrue(receiver.delivered.isEmpty())
    }

    @Test
    fun dismissedSessionIsRebuiltOnTheSameSurfaceAndANewDisplayReplacesIt() {
        val content = View(context)
        host.contentView = content
        ui.setup(spec())
        ui.attach()
        ui.dismiss()
        // Once dismissed, the context is gone until attach. attach rebuilds the session without a
        // new delivery and applies the configuration set in the meantime.
        assertThrows(IllegalStateException::class.java) { ui.contextWrapper() }
        ui.setConfiguration(Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_YES })
        ui.attach()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(content.isAttachedToWindow)
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            ui.contextWrapper().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        // A width change on the same display sends no new package; 1000 px at 160 dpi is 1000 dp.
        ui.setup(spec(width = 1000))
        assertEquals(1, receiver.delivered.size)
        assertEquals(1000, ui.contextWrapper().resources.configuration.screenWidthDp)

        // A different display id delivers a new package, reports a second dismissal and detaches
        // the content.
        ui.setup(spec(displayId = ShadowDisplayManager.addDisplay("")))
        assertEquals(2, receiver.delivered.size)
        assertEquals(2, callback.dismissedTokens.size)
        assertFalse(content.isAttachedToWindow)
        ui.release()
    }
}
