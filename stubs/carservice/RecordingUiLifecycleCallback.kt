/*
 * Stand-in for the car service's UI lifecycle callback: it keeps the host token of each dismissal,
 * in order.
 */
package carservice

import android.os.IBinder
import com.google.android.gms.car.internal.UiLifecycleCallback

class RecordingUiLifecycleCallback : UiLifecycleCallback {
    val dismissedTokens = mutableListOf<IBinder?>()

    override fun onUiDismissed(token: IBinder?) {
        dismissedTokens += token
    }
}
