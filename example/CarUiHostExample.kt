/*
 * Example: plays the car service's part for one car activity host, with the stand-ins of stubs/,
 * under each UI host, and prints what the car side received and what the content view saw. Run it
 * with: mvn -B test -Dtest=CarUiHostExample
 */
package example

import android.graphics.PixelFormat
import android.media.ImageReader
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.SurfaceControlViewHost
import android.widget.TextView
import android.window.InputTransferToken
import carservice.RecordingSurfacePackageReceiver
import carservice.RecordingUiLifecycleCallback
import com.google.android.gms.car.DisplaySpec
import com.google.android.gms.car.internal.CarActivityHostImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarUiHostExample {
    @Test
    fun run() {
        // The SurfaceControlViewHost run passes an InputTransferToken under the extras key
        // "input_transfer_token" and no surface, while the presentation run below passes a surface
        // and no extras.
        val extras = Bundle().apply { putParcelable("input_transfer_token", InputTransferToken()) }
        // The arguments are display id 0, a size of 800x480 pixels at 160 dpi, then the surface,
        // insets and extras.
        show("SurfaceControlViewHost host", true, DisplaySpec(0, 800, 480, 160, null, null, extras))
        // The ImageReader's surface matches the spec's 800x480 size and can hold up to two
        // RGBA_8888 images.
        val surface = ImageReader.newInstance(800, 480, PixelFormat.RGBA_8888, 2).surface
        show("presentation host", false, DisplaySpec(0, 800, 480, 160, surface, null, null))
    }

    private fun show(name: String, useSurfaceControlViewHost: Boolean, spec: DisplaySpec) {
        val app = RuntimeEnvironment.getApplication()
        val receiver = RecordingSurfacePackageReceiver()
        val lifecycle = RecordingUiLifecycleCallback()
        val hostToken = Binder()
        // Each run builds its own receiver, lifecycle callback, token and host, so the printed
        // results of the two runs do not mix.
        val host = CarActivityHostImpl(app, name, hostToken, receiver, lifecycle, useSurfaceControlViewHost)
        val content = TextView(app).apply { text = "Hello from the car" }
        host.contentView = content

        val ui = host.uiHost
        ui.setup(spec)
        ui.attach()
        ui.show()
        // Idling the main looper runs the work queued on it, so anything posted there has run
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idle()
        println("[$name] surface packages received: " + receiver.delivered.map {
            // A delivered Bundle without a "surface_package" entry shows up as null in the printed
            // list.
            it.getParcelable("surface_package", SurfaceControlViewHost.SurfacePackage::class.java)
        })
        println("[$name] content view attached: ${content.isAttachedToWindow}, showing: ${ui.isPresentationShowing}")

        ui.dismiss()
        ui.release()
        // Printing the host token next to the dismissed tokens lets the two be compared.
        println("[$name] host token $hostToken, tokens told of dismissal: ${lifecycle.dismissedTokens}")
        println("[$name] content view attached after release: ${content.isAttachedToWindow}")
    }
}
