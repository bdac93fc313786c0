/*
 * Drives one presentation shown on a virtual display that renders into the surface given in a
 * display spec. setup creates, reuses or resizes the virtual display, and attach then builds the
 * presentation on that display from a host context carrying the pending configuration override.
 * dismiss tears the presentation down, and release also frees the display. The display,
 * presentation, host context, last spec and resizing flag are state shared across these calls.
 * Most forwarding methods either require a presentation or silently skip without one. The callback
 * and theme factory are cast to concrete types, so other implementations fail at those casts.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.gms.car.CarConfig
import com.google.android.gms.car.CarPresentation
import com.google.android.gms.car.CarUiContext
import com.google.android.gms.car.CarVirtualDisplay
import com.google.android.gms.car.DisplaySpec
import com.google.android.gms.car.InputFocusEvent
import com.google.android.gms.car.PresentationOptions
import com.google.android.gms.car.SurfacePackageReceiver
import com.google.android.gms.car.display.DisplayUtils
import com.google.android.gms.car.log.CarLog
import java.io.PrintWriter

/**
 * Tag for lifecycle logging of this host; each message starts with the host name in brackets.
 */
private const val PROJECTION_PRESENTATION_LOGGING_TAG = "CAR.PROJECTION.PPUIHOST"
/**
 * Tag used for surface release failures and for removing the content view on dismiss.
 */
private const val CAR_PROJECTION_LOGGING_TAG = "CAR.PROJECTION.CAHI"

/**
 * PresentationHost manages the lifecycle of a Presentation pushed onto the car screen using a
 * VirtualDisplay.
 */
class PresentationHost(
    private val themedContextFactory: ThemeResolver,
    private val loadedContext: Context,
    private val presentationOptions: PresentationOptions,
    private val isPrimaryHost: Boolean,
    private val canResize: Boolean,
    private val hostName: String,
    private val callback: HostCallback,
) : PresentationHostApi {
    
    /**
     * Created or replaced by setup and cleared only by release; attach needs it to have a
     * non-null display.
     */
    private var virtualDisplay: CarVirtualDisplay? = null
    /**
     * Non-null from a successful attach until the next dismiss. Methods using checkNotNull throw
     * IllegalStateException while it is null; the others skip the call.
     */
    private var presentation: CarPresentation? = null
    
    /**
     * Set when the existing virtual display has been resized instead of re-created, so the next
     * presentation is resized to the display spec.
     */
    private var resizing = false
    
    /**
     * The last non-null spec passed to setup; used to resize the presentation.
     */
    private var displaySpec: DisplaySpec? = null
    
    /**
     * The configuration last passed to setConfiguration; used in applyConfigOverride.
     */
    private var pendingConfiguration: Configuration? = null
    
    /**
     * Context the latest presentation was built from; setConfiguration reapplies the overrides to
     * it, and release clears it.
     */
    private var hostContext: Context? = null
    
    /**
     * Applies the night-mode bits of uiMode and, in API 31 or above, fontWeightAdjustment from the
     * pending configuration to the context's resources. If the virtual display has been resized
     * and its metrics do not match the display spec, the context's display metrics are kept
     * unchanged by the update.
     */
    private fun applyConfigOverride(context: Context) {
        val pending = pendingConfiguration
        // With no configuration set yet, the context's resources are left untouched.
        if (pending != null) {
            // Starts from a copy of the context's own configuration, so only the selected fields
            // change.
            val configuration = Configuration(context.resources.configuration)
            // Keeps every uiMode bit outside the night mask (48) from the context and takes the
            // night bits from the pending value. For example, context 33 (night yes, normal type)
            // with pending 17 (night no) gives (33 and not 48) or (17 and 48) = 1 or 16 = 17.
            configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                (pending.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // An undefined adjustment leaves the context's own value in place.
                if (pending.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
                    configuration.fontWeightAdjustment = pending.fontWeightAdjustment
                }
            }
            // The spec is compared with the real display metrics only when this host can resize
            // and the display was last resized in place; otherwise the plain update at the end
            // runs.
            if (canResize && resizing) {
                val virtualDisplay = this.virtualDisplay
                if (virtualDisplay != null) {
                    val display = virtualDisplay.display
                    if (display != null) {
                        displaySpec?.let { displaySpec ->
                            val density = displaySpec.dpi
                            val height = displaySpec.height
                            val width = displaySpec.width
                            DisplayUtils.checkDisplayParams(width, height, density)
                            val virtualDisplayMetrics = DisplayMetrics()
                            display.getMetrics(virtualDisplayMetrics)
                            if (!DisplayUtils.matchesDisplayMetrics(virtualDisplayMetrics, width, height, density)) {
                                val resources = context.resources
                                val displayMetrics = context.resources.displayMetrics
                                val metrics = DisplayMetrics()
                                // Snapshots the live metrics object before the update, because
                                // updateConfiguration is handed that same object and may rewrite
                                // it. The snapshot is then copied back into
                                // resources.displayMetrics, so only the configuration change
                                // remains.
                                DisplayUtils.copyDisplayMetrics(displayMetrics, metrics)
                                resources.updateConfiguration(configuration, displayMetrics)
                                DisplayUtils.copyDisplayMetrics(metrics, resources.displayMetrics)
                                // Returns here so the unconditional update below does not run a
                                // second time.
                                return
                            }
                        }
                    }
                }
            }
            // Reached when no in-place resize is active, no display or spec is known, or the
            // display already matches the spec.
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }
    }
    
    companion object {
        /**
         * Requires a non-null surface and a callback that is an ActivityHostCallback; otherwise the
         * !! or the cast throws. The receiver is looked up from the callback's host, and when
         * there is no receiver nothing is released.
         */
        @JvmStatic
        internal fun releaseSurface(presentationHost: PresentationHost, surface: Surface?) {
            val surfaceToRelease = surface!!
            val surfacePackageReceiver: SurfacePackageReceiver? =
                CarActivityHostImpl.getSurfacePackageReceiver((presentationHost.callback as ActivityHostCallback).host)
            if (surfacePackageReceiver != null) {
                // A RemoteException from the receiver is logged as a warning with the host name
                // and is not rethrown.
                try {
                    surfacePackageReceiver.release(surfaceToRelease)
                } catch (e: RemoteException) {
                    CarLog.warnFormat(
                        CAR_PROJECTION_LOGGING_TAG,
                        null,
                        "%s Failed to release surface",
                        CarActivityHostImpl.hostName((presentationHost.callback as ActivityHostCallback).host)
                    )
                }
            }
        }
    }
    
    /**
     * Requires attach to have created the presentation; throws IllegalStateException otherwise.
     */
    override fun show() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] show()", hostName)
        checkNotNull(presentation).show()
    }
    
    /**
     * Only detaches the surface through detach; the presentation and the virtual display are
     * kept.
     */
    override fun stop() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] stop()", hostName)
        detach()
    }
    
    /**
     * The setters that use ?. do nothing while no presentation exists, and unlike setConfiguration
     * they do not store the value for a later presentation.
     */
    override fun setPresentationConfig(config: CarConfig) {
        presentation?.setConfig(config)
    }
    
    override fun setInsets(insets: Rect) {
        presentation?.setInsets(insets)
    }
    
    override fun setWindowState(presented: Boolean, width: Int, height: Int) {
        presentation?.setWindowState(presented, width, height)
    }
    
    override fun setPresentationInsets(insets: Rect) {
        presentation?.setPresentationInsets(insets)
    }
    
    override val hasPresentation: Boolean
        get() = presentation != null
    
    /**
     * Resumes the presentation; throws IllegalStateException when none exists.
     */
    override fun refresh() {
        checkNotNull(presentation).resume()
    }
    
    override fun presentationContext(): Context {
        return checkNotNull(presentation).mockableGetContext()
    }
    
    /**
     * Returns null both when no presentation exists and whenever handleKeyEvent itself returns
     * null.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Pair<*, *>? {
        return presentation?.handleKeyEvent(event)
    }
    
    override fun dispatchTouchEvent(event: MotionEvent): Pair<*, *>? {
        return presentation?.handleTouchEvent(event)
    }
    
    override fun layoutInflater(): LayoutInflater {
        return checkNotNull(presentation).layoutInflater
    }
    
    override fun findView(id: Int): View? {
        return checkNotNull(presentation).findViewById(id)
    }
    
    override fun window(): Window? {
        return presentation?.window
    }
    
    override fun contextWrapper(): CarUiContext {
        return checkNotNull(presentation).projectionContextWrapper
    }
    
    override fun attach() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] attach() presentation=%s", hostName, presentation)
        // Creates a presentation only if none exists; a second call just logs. Without a virtual
        // display that has a non-null display, it throws RuntimeException.
        if (presentation == null) {
            val virtualDisplay = this.virtualDisplay
            if (virtualDisplay != null) {
                val display = virtualDisplay.display
                if (display != null) {
                    CarLog.logFormat(
                        PROJECTION_PRESENTATION_LOGGING_TAG,
                        "[%s] createPresentation(display=%s)",
                        hostName,
                        display
                    )
                    // Casts the theme factory to HostThemeResolver, so any other ThemeResolver
                    // implementation fails here with ClassCastException.
                    val newHostContext = CarActivityHostImpl.createHostContext((this.themedContextFactory as HostThemeResolver).host)
                    // Overrides are applied before the context is stored and used, so the
                    // presentation is created from resources that already carry the pending night
                    // mode and font weight.
                    applyConfigOverride(newHostContext)
                    hostContext = newHostContext
                    presentation = CarPresentation.create(newHostContext, display, hostName, isPrimaryHost, presentationOptions)
                    // An in-place resize keeps a display whose metrics may differ from the spec,
                    // so the presentation is sized directly to the last spec's width, height and
                    // density.
                    if (canResize && resizing) {
                        displaySpec?.let { displaySpec ->
                            presentation?.resize(
                                displaySpec.width,
                                displaySpec.height,
                                displaySpec.dpi
                            )
                        }
                    }
                    // The pending configuration survives dismiss and release, so every newly
                    // created presentation receives the last one set.
                    val pending = pendingConfiguration
                    if (pending != null) {
                        presentation?.setConfiguration(pending)
                    }
                    // The host is notified only after the presentation is created, resized and
                    // configured.
                    CarActivityHostImpl.onPresentationCreated((callback as ActivityHostCallback).host)
                    return
                }
            }
            // Reached when there is no virtual display or it has no display; setup must first run
            // with a non-null spec.
            throw RuntimeException("createPresentation virtual display is null")
        }
    }
    
    /**
     * Clears the display's surface without releasing the display or dismissing the presentation;
     * does nothing without a virtual display.
     */
    override fun detach() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] detach()", hostName)
        if (virtualDisplay != null) {
            virtualDisplay!!.setSurface(null)
        }
    }
    
    override fun dismiss() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] dismiss()", hostName)
        // Does nothing when no presentation exists. Otherwise it dismisses the presentation and,
        // if the host has a UI lifecycle callback, passes it the host token. It then detaches the
        // content view and clears the field, so the next attach builds a new presentation.
        if (presentation != null) {
            presentation!!.dismissPresentation()
            val host = (callback as ActivityHostCallback).host
            if (CarActivityHostImpl.getUiLifecycleCallback(host) != null) {
                CarActivityHostImpl.getUiLifecycleCallback(host).onUiDismissed(CarActivityHostImpl.getHostToken(host))
            }
            // A View that still has a parent cannot be added to another one, so the content view
            // is removed from its current parent, which lets it be set on a later presentation.
            if (CarActivityHostImpl.getContentView(host) != null) {
                if (CarActivityHostImpl.getContentView(host).parent is ViewGroup) {
                    CarLog.info(CAR_PROJECTION_LOGGING_TAG, null, "Removing contentView from parent on UI dismiss")
                    (CarActivityHostImpl.getContentView(host).parent as ViewGroup).removeView(
                        CarActivityHostImpl.getContentView(host)
                    )
                }
            }
            presentation = null
        }
    }
    
    /**
     * Writes the surface and display lines only when a virtual display exists, then appends the
     * presentation's own dump if there is one.
     */
    override fun dump(writer: PrintWriter) {
        if (virtualDisplay != null) {
            val surface = virtualDisplay!!.surface
            writer.println("surface:$surface")
            val display = virtualDisplay!!.display
            writer.println("display:$display")
        }
        if (presentation != null) {
            presentation!!.dump(writer)
        }
    }
    
    /**
     * Throws IllegalStateException when there is no presentation.
     */
    override fun update() {
        checkNotNull(presentation).update()
    }
    
    /**
     * Hides without dismissing; the same presentation object remains for show to show again.
     */
    override fun hide() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] hide()", hostName)
        if (presentation != null) {
            presentation!!.hide()
        }
    }
    
    /**
     * Forwards the focus flag, touch mode, direction and previous focus taken from the event;
     * without a presentation the event is logged and dropped.
     */
    override fun onInputFocusChange(event: InputFocusEvent) {
        if (presentation == null) {
            CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] onInputFocusChange() presentation is null", hostName)
        }
        if (presentation != null) {
            presentation!!.onInputFocusChange(event.hasFocus, event.inTouchMode, event.direction, event.previousFocus)
        }
    }
    
    /**
     * Dismisses before releasing the display, so the presentation is torn down while its display
     * still exists. It then resets the display, context, spec and resize flag, but keeps
     * pendingConfiguration.
     */
    override fun release() {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] release()", hostName)
        dismiss()
        if (virtualDisplay != null) {
            virtualDisplay!!.release()
            virtualDisplay = null
        }
        hostContext = null
        displaySpec = null
        resizing = false
    }
    
    /**
     * Both setContentView methods throw IllegalStateException until attach has created a
     * presentation.
     */
    override fun setContentView(view: View) {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] setContentView(view=%s)", hostName, view)
        checkNotNull(presentation).setContentView(view)
    }
    
    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        checkNotNull(presentation).setContentView(view, params)
    }
    
    override fun setContentInsets(insets: Rect) {
        presentation?.setContentInsets(insets)
    }
    
    override fun setTouchable(touchable: Boolean) {
        presentation?.setTouchable(touchable)
    }
    
    /**
     * Unlike the neighbouring setters, this one throws when no presentation exists.
     */
    override fun setActive(active: Boolean) {
        checkNotNull(presentation).setActive(active)
    }
    
    override fun setOverscan(insets: Rect) {
        presentation?.setOverscan(insets)
    }
    
    /**
     * Stores a copy so later changes to the caller's object do not alter the pending value. It
     * reapplies the overrides to the existing host context, then passes the original object to the
     * presentation if there is one; with no presentation yet, attach uses the stored copy.
     */
    override fun setConfiguration(config: Configuration) {
        pendingConfiguration = Configuration(config)
        hostContext?.let { context ->
            applyConfigOverride(context)
        }
        presentation?.setConfiguration(config)
    }
    
    override fun setLayer(layer: Int) {
        presentation?.setLayer(layer)
    }
    
    /**
     * Setup a VD given a DisplaySpec; a null spec detaches the surface of the current VD.
     */
    override fun setup(displaySpec: DisplaySpec?) {
        CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] setup(spec=%s)", hostName, displaySpec)
        val virtualDisplay = this.virtualDisplay
        // A null spec leaves displaySpec, the presentation and the resize flag unchanged; only the
        // surface is cleared.
        if (displaySpec == null) {
            CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] setup setting Surface to null", hostName)
            virtualDisplay?.setSurface(null)
            return
        }
        this.displaySpec = displaySpec
        // A missing virtual display counts as not reusable.
        val reuse = virtualDisplay?.canReuse(displaySpec) ?: false
        var displayToUse : CarVirtualDisplay? = virtualDisplay
        // Read as reuse or (canResize and isResizable). For example, an existing display that
        // cannot be reused but is resizable, on a host with canResize true, takes this branch and
        // is resized; with canResize false it falls through to creating a new display.
        if (displayToUse != null && (reuse || canResize && displayToUse.isResizable)) {
            if (!reuse) {
                CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] setup resizing existing VD", hostName)
                // The presentation is dismissed before the resize, so attach rebuilds it, and the
                // resizing flag tells applyConfigOverride and attach to size it from the spec.
                dismiss()
                displayToUse.resize(displaySpec)
                resizing = true
            }
            CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] setup setting Surface to %s", hostName, displaySpec.surface)
            // A reusable display keeps its current presentation and resizing flag; only its
            // surface is swapped.
            displayToUse.setSurface(displaySpec.surface)
        } else {
            CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] setup creating new VD", hostName)
            // A freshly created display already has the spec's size, so in-place resize handling
            // is switched off.
            resizing = false
            // The old display is released before the presentation is dismissed; afterwards attach
            // must be called to build a presentation on the new display.
            virtualDisplay?.release()
            dismiss()
            CarLog.logFormat(PROJECTION_PRESENTATION_LOGGING_TAG, "[%s] createVirtualDisplay(spec=%s)", hostName, displaySpec)
            // The new display takes the spec's width, height, density and surface directly and is
            // given a VirtualDisplayCallback built from this host.
            displayToUse = CarVirtualDisplay(
                loadedContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager,
                hostName,
                displaySpec.width,
                displaySpec.height,
                displaySpec.dpi,
                displaySpec.surface,
                VirtualDisplayCallback(this)
            )
            this.virtualDisplay = displayToUse
        }
        // Insets go through setOverscan, which reaches only a presentation that exists at this
        // point.
        displaySpec.insets?.let {
            setOverscan(it)
        }
    }
    
    /**
     * Returns the current presentation, or null if there is none.
     */
    fun getPresentation(): CarPresentation? {
        return presentation
    }
    
    /**
     * False when no presentation exists; otherwise isPresented decides.
     */
    override val isPresentationShowing: Boolean
        get() {
            presentation?.run { 
                return isPresented()
            }
            return false
        }
    
}
