/*
 * Stand-in for DisplayManager.getDisplayForHostToken, which the Android 15 classes that this
 * library builds and runs on lack: it calls the platform's method where the platform has one, and
 * otherwise finds no display.
 */
package com.google.android.gms.car.internal

import android.hardware.display.DisplayManager
import android.view.Display
import android.window.InputTransferToken

internal fun DisplayManager.getDisplayForHostToken(token: InputTransferToken): Display? {
    if (!com.a.a.a.a_2.a()) {
        return null
    }
    return DisplayManager::class.java.getMethod("getDisplayForHostToken", InputTransferToken::class.java)
        .invoke(this, token) as Display?
}
