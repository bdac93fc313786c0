package com.google.android.gms.car.internal

import android.view.Surface

/** Gives each surface that a PresentationHost's virtual display stops drawing into back to the car service. */
internal class VirtualDisplayCallback(private val host: PresentationHost) : (Surface?) -> Unit {
    override fun invoke(surface: Surface?) = PresentationHost.releaseSurface(host, surface)
}
