/*
 * Checks that ICarDisplay.asInterface wraps binders in a CarDisplayProxy whose calls reach the car
 * display service. The test covers the display token, display info that matches the default
 * display, and listener registration under four transaction codes.
 */
package com.google.android.gms.car.g.b

import android.hardware.display.DisplayManager
import android.os.Binder
import android.os.IBinder
import android.view.Display
import carservice.CarDisplayServiceStandIn
import com.google.android.gms.car.ICarDisplayCallback
import com.google.android.gms.car.cj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CarDisplayProxyTest {
    private val display = RuntimeEnvironment.getApplication()
        .getSystemService(DisplayManager::class.java)!!.getDisplay(Display.DEFAULT_DISPLAY)
    private val service = CarDisplayServiceStandIn(display)

    /** A listener binder that answers as every listener type. */
    private class Listener : Binder(), IDisplayListener, ITouchListener, ISystemListener, ICarDisplayCallback {
        override fun asBinder(): IBinder = this
    }

    @Test
    fun proxyReachesTheCarDisplayService() {
        val proxy = ICarDisplay.asInterface(service)
        assertTrue(proxy is CarDisplayProxy)
        assertSame(service.displayToken, proxy.e())
        val info = proxy.getCarDisplayInfo()
        assertEquals(display.displayId, info.displayId)
        assertEquals(display.mode.physicalWidth, info.width)

        val listener = Listener()
        // Each code is paired with two proxy calls. After the first call, the service's set for
        // that code must hold exactly the listener; after the second, it must be empty.
        val pairs: List<Pair<Int, Pair<(Listener) -> Unit, (Listener) -> Unit>>> = listOf(
            4 to ({ l: Listener -> proxy.i(l) } to { l: Listener -> proxy.m(l) }),
            7 to ({ l: Listener -> proxy.f(l) } to { l: Listener -> proxy.j(l) }),
            10 to ({ l: Listener -> proxy.g(l) } to { l: Listener -> proxy.k(l) }),
            13 to ({ l: Listener -> proxy.h(l) } to { l: Listener -> proxy.l(l) }),
        )
        for ((code, calls) in pairs) {
            calls.first(listener)
            assertEquals(setOf<IBinder>(listener), service.listeners.getValue(code))
            calls.second(listener)
            assertTrue(service.listeners.getValue(code).isEmpty())
        }
    }

    @Test
    fun bindersWithoutALocalInterfaceGetProxies() {
        // A null binder gives null from both calls.
        assertNull(ICarDisplay.asInterface(null))
        assertNull(cj.b(null))
        // A plain Binder has no local interface, so asInterface gives it a proxy, and
        // cj.b(remote).asBinder() must return the same binder.
        val remote = Binder()
        assertSame(remote, cj.b(remote).asBinder())
        assertTrue(ICarDisplay.asInterface(remote) is CarDisplayProxy)
    }
}
