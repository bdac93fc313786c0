/*
 * Stand-in for the car service's surface package receiver: it keeps each bundle delivered and
 * each surface handed back, in order, for the caller to read.
 */
package carservice

import android.os.Bundle
import android.view.Surface
import com.google.android.gms.car.SurfacePackageReceiver

class RecordingSurfacePackageReceiver : SurfacePackageReceiver {
    val delivered = mutableListOf<Bundle>()
    val released = mutableListOf<Surface>()

    override fun deliverSurfacePackage(bundle: Bundle) {
        delivered += bundle
    }

    override fun release(surface: Surface) {
        released += surface
    }
}
