/*
 * One virtual display that renders into a surface given by the car side. It remembers the size
 * and density it was made or last resized to, which canReuse compares with a new spec, and hands
 * each surface it stops drawing into to its callback.
 */
package com.google.android.gms.car

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.view.Display
import android.view.Surface

class CarVirtualDisplay(
    displayManager: DisplayManager,
    name: String,
    private var width: Int,
    private var height: Int,
    private var dpi: Int,
    surface: Surface?,
    private val callback: (Surface?) -> Unit,
) {
    private val virtualDisplay: VirtualDisplay = displayManager.createVirtualDisplay(
        name, width, height, dpi, surface, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, null, null
    )

    val display: Display?
        get() = virtualDisplay.display

    val surface: Surface?
        get() = virtualDisplay.surface

    /** True while the display is still valid, so it can be resized instead of re-created. */
    val isResizable: Boolean
        get() = virtualDisplay.display?.isValid == true

    fun setSurface(surface: Surface?) {
        val old = virtualDisplay.surface
        virtualDisplay.surface = surface
        if (old != null && old != surface) callback(old)
    }

    /** True when the spec asks for the same width, height and density as this display has. */
    fun canReuse(spec: DisplaySpec): Boolean =
        spec.width == width && spec.height == height && spec.dpi == dpi

    fun resize(spec: DisplaySpec) {
        virtualDisplay.resize(spec.width, spec.height, spec.dpi)
        width = spec.width
        height = spec.height
        dpi = spec.dpi
    }

    fun release() {
        val current = virtualDisplay.surface
        virtualDisplay.release()
        if (current != null) callback(current)
    }
}
