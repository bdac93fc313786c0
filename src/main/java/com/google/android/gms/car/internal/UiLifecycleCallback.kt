package com.google.android.gms.car.internal

import android.os.IBinder

/** The car service's callback for the projected UI's lifecycle. */
interface UiLifecycleCallback {
    /** The UI of the host with this token was dismissed. */
    fun onUiDismissed(token: IBinder?)
}
