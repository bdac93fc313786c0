package com.google.android.gms.car

import android.os.Bundle
import android.os.RemoteException
import android.view.Surface

/**
 * The car service's end of a UI host: it takes the surface package that shows the projected UI,
 * and takes back surfaces that the host no longer draws on.
 */
interface SurfacePackageReceiver {
    @Throws(RemoteException::class)
    fun deliverSurfacePackage(bundle: Bundle)

    @Throws(RemoteException::class)
    fun release(surface: Surface)
}
