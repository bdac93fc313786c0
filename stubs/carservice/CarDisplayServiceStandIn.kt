/*
 * Stand-in for the car service's ICarDisplay binder. Code 2 answers a ck binder, code 3 the info
 * (id, size, dpi) of the display it was given, and the listener pairs 4/5, 7/8, 10/11 and 13/14
 * add and remove the listener binder in the set kept for the pair's first code.
 */
package carservice

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.util.DisplayMetrics
import android.view.Display
import com.google.android.a.BaseStub
import com.google.android.gms.car.CarDisplayInfo
import com.google.android.gms.car.cj
import com.google.android.gms.car.ck

class CarDisplayServiceStandIn(private val display: Display) :
    BaseStub("com.google.android.gms.car.display.manager.ICarDisplay") {

    /** The ck binder that code 2 answers. */
    val displayToken: IBinder = object : Binder(), ck {
        init {
            attachInterface(this, cj.DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this
    }

    /** Registered listener binders, by the add code of their pair (4, 7, 10 or 13). */
    val listeners: Map<Int, MutableSet<IBinder>> = listOf(4, 7, 10, 13).associateWith { mutableSetOf() }

    override fun onTransactChecked(code: Int, data: Parcel, reply: Parcel): Boolean {
        when (code) {
            2 -> {
                reply.writeNoException()
                reply.writeStrongBinder(displayToken)
            }
            3 -> {
                val metrics = DisplayMetrics()
                display.getRealMetrics(metrics)
                reply.writeNoException()
                reply.writeInt(1)
                CarDisplayInfo(display.displayId, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi).writeToParcel(reply, 0)
            }
            4, 7, 10, 13 -> {
                listeners.getValue(code) += data.readStrongBinder()
                reply.writeNoException()
            }
            5, 8, 11, 14 -> {
                listeners.getValue(code - 1) -= data.readStrongBinder()
                reply.writeNoException()
            }
            else -> return false
        }
        return true
    }
}
