package com.google.android.gms.car.internal

import android.hardware.display.VirtualDisplay
import com.google.android.gms.car.log.CarLog

/** Logs the state changes of a PresentationHost's virtual display. */
internal class VirtualDisplayCallback(private val host: PresentationHost) : VirtualDisplay.Callback() {
    override fun onPaused() = log("paused")

    override fun onResumed() = log("resumed")

    override fun onStopped() = log("stopped")

    private fun log(state: String) {
        CarLog.logFormat("CAR.PROJECTION.PPUIHOST", "virtual display of %s %s", host, state)
    }
}
