/*
 * Hosts a projected car UI inside a SurfaceControlViewHost and passes its surface package to the
 * activity host through the callback. setup builds or reuses a ProjectionSurfaceHost,
 * which holds the SCVH and its root FrameLayout. It also builds a UI session: a DPI-overriding
 * context, a decor window and a lifecycle owner. attachDecorView then puts the session's decor
 * view into the root. The two parts have separate lifetimes: dismiss drops only the session,
 * which attach or a later setup rebuilds from the stored surface size, while release drops both.
 * Calls are expected in the order setup, attach, show, then stop or detach, and configuration and
 * insets changes go to whichever session is live.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Insets
import android.graphics.Rect
import android.graphics.Region
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.LocaleList
import android.os.RemoteException
import android.os.Trace
import android.util.Pair
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceControlViewHost
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.FrameLayout
import android.window.InputTransferToken
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.google.android.gms.car.CarConfig
import com.google.android.gms.car.CarUiContext
import com.google.android.gms.car.DisplaySpec
import com.google.android.gms.car.InputFocusEvent
import com.google.android.gms.car.display.DisplayBase
import com.google.android.gms.car.log.CarLog
import com.google.android.gms.car.ui.window.ScvhWindowFactory
import java.io.PrintWriter

class ScvhProjectedUiHost(
    private val themedContextFactory: ThemeResolver,
    private val loadedContext: Context,       // Used for display services, not for UI session context.
    private val themeResId: Int,              // Explicit theme resource ID for view inflation. When 0, the factory's defaultThemeResId is used as fallback.
    private val hostName: String,             // Used in debug logs and error messages.
    private val callback: HostCallback,       // Used to deliver the surface package and UI events to CarActivityHostImpl.
) : PresentationHostApi {

    private val scvhFactory = DisplayBase(0)
    private val scvhWindowFactory = ScvhWindowFactory()
    /**
     * Builds the root FrameLayout that becomes the SCVH view; each session's decor view is added
     * to it.
     */
    private val surfaceRootFactory: (Context, () -> Resources?) -> FrameLayout = DefaultSurfaceRootFactory

    // Holds the persistent SurfaceControlViewHost and surfaceRoot FrameLayout.
    private var scvhHolder: ProjectionSurfaceHost? = null

    // Holds the decor view, context and lifecycle owner.
    private var uiSession: ProjectionWindowHolder? = null

    /**
     * Last configuration from setConfiguration, null until the first call; only its night-mode bits
     * and font weight adjustment are copied onto the session context.
     */
    private var videoConfiguration: Configuration? = null

    // Tracks whether the UI is attached; cleared on stop and on UI dismissal.
    private var attached = false

    // Tracks whether the projected UI currently has input focus.
    private var hasInputFocus = false

    /**
     * System bar insets handed to the decor view by applySystemBarInsets; kept as one Rect updated
     * in place, so the insets listener always reads the current value.
     */
    private val decorInsets = Rect()

    /**
     * A non-zero constructor theme wins; otherwise the factory default for the given context is
     * used.
     */
    private fun resolveThemeResId(context: Context): Int {
        return if (themeResId != 0) themeResId else ScvhWindowFactory.defaultThemeResId(context)
    }

    /**
     * Creates ProjectionContext and decor host for UI session lifetime.
     */
    private fun createUiSession(
        context: Context,
        width: Int,
        height: Int,
        dpi: Int
    ): ProjectionWindowHolder {
        // The session context is themed, then wrapped so its configuration and display metrics
        // report the given pixel size and dpi instead of the physical display's.
        val resId = resolveThemeResId(context)
        val themedContext = ContextThemeWrapper(context, resId)

        val contextRef = ContextCallbackRef<View?>(this, 0)
        val projectionContext = DpiOverrideContext(themedContext, width, height, dpi, contextRef)

        // Starts from a blank configuration holding only the default locale list and the session's
        // dpi, then layers the stored video configuration on top, so night mode and font weight
        // carry over when a session is rebuilt.
        val initialConfig = Configuration()
        initialConfig.setLocales(LocaleList.getDefault())
        initialConfig.densityDpi = dpi
        projectionContext.applyConfiguration(initialConfig, projectionContext.resources.displayMetrics)
        applyOverrideConfiguration(projectionContext)

        // Initialize and advance to the CREATED state so the LifecycleOwnerHolder can be used by views
        // hosted within the ProjectionContext.
        val lifecycleOwner = LifecycleOwnerHolder()
        // The owner gets the CREATED state and is set on the decor view tree before any content is
        // added, so lifecycle-aware views find it when they attach.
        lifecycleOwner.lifecycleRegistry.currentState = Lifecycle.State.CREATED

        val decorHost = DecorHost(projectionContext)
        val decorView = decorHost.decorView
        ViewTreeLifecycleOwner.set(decorView, lifecycleOwner)
        // Every inset pass through the decor view has its system bar insets replaced by
        // decorInsets.
        decorView.setOnApplyWindowInsetsListener { view, insets -> applySystemBarInsets(this, view, insets) }

        return ProjectionWindowHolder(projectionContext, decorHost, lifecycleOwner)
    }

    /**
     * Throws between dismiss or release and the next attach or setup, since only those paths
     * create a session.
     */
    private fun requireUiSession(): ProjectionWindowHolder {
        val session = uiSession
        if (session == null) {
            throw IllegalStateException("[$hostName] UiSession is not active")
        }
        return session
    }

    /**
     * Overrides configuration properties (night mode, font weight adjustment) when applied to context.
     */
    private fun applyOverrideConfiguration(projectionContext: DpiOverrideContext) {
        // Nothing is applied until setConfiguration has run.
        val videoConfig = videoConfiguration ?: return

        val currentConfig = Configuration(projectionContext.resources.configuration)

        val uiModeMask = Configuration.UI_MODE_NIGHT_MASK
        // Only the night bits are replaced. Example: a current uiMode of 0x11 (normal type, night
        // no) with a video uiMode of 0x21 gives (0x11 and not 0x30) or 0x20 = 0x21.
        currentConfig.uiMode = (currentConfig.uiMode and uiModeMask.inv()) or (videoConfig.uiMode and uiModeMask)

        // An undefined adjustment leaves the context's own value in place.
        if (videoConfig.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
            currentConfig.fontWeightAdjustment = videoConfig.fontWeightAdjustment
        }

        projectionContext.applyConfiguration(currentConfig, projectionContext.resources.displayMetrics)

        // The root follows the context's layout direction, so after a switch to a right-to-left
        // locale the decor view is mirrored too.
        scvhHolder?.surfaceRoot?.layoutDirection =
            projectionContext.resources.configuration.layoutDirection
    }

    private fun tearDownUiSession() {
        val session = uiSession
        // Nothing is torn down when there is no session or when the session was already torn
        // down.
        if (session == null || session.tornDown) {
            return
        }

        // The session is marked and the attached flag cleared before any callback runs, so
        // isPresentationShowing is already false when onUiDismissed is called.
        session.markTornDown()
        attached = false

        // Advance lifecycle to DESTROYED.
        session.lifecycleOwner.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

        // The cast requires callback to be an ActivityHostCallback; if it or a callback throws,
        // the finally block still runs.
        try {
            val host = (callback as ActivityHostCallback).host

            // Notifies the UI lifecycle callback that the UI has been dismissed.
            if (CarActivityHostImpl.getUiLifecycleCallback(host) != null) {
                CarActivityHostImpl.getUiLifecycleCallback(host).onUiDismissed(CarActivityHostImpl.getHostToken(host))
            }

            // Defensively remove the contentView from its parent on UI dismiss.
            if (CarActivityHostImpl.getContentView(host) != null && CarActivityHostImpl.getContentView(host).getParent() is ViewGroup) {
                CarLog.info("CAR.PROJECTION.CAHI", null, "Removing contentView from parent on UI dismiss")
                (CarActivityHostImpl.getContentView(host).getParent() as ViewGroup).removeView(CarActivityHostImpl.getContentView(host))
            }
        } finally {
            // Cleanup in finally runs even if a callback throws. It drops the session, removes the
            // content views, unsets the lifecycle owner and takes the decor view out of the
            // surface root, so a later ensureUiSession can add a fresh decor view.
            uiSession = null
            val decorView = session.window.decorView
            val content = decorView.findViewById<ViewGroup?>(android.R.id.content)
            content?.removeAllViews()

            // Clears the lifecycle owner from the decor view.
            ViewTreeLifecycleOwner.set(decorView, null)

            (decorView.parent as? ViewGroup)?.removeView(decorView)
        }
    }

    private fun sendSurfacePackage(scvh: ProjectionSurfaceHost) {
        // Throws IllegalStateException when the SCVH has no surface package.
        val surfacePackage = scvh.scvh.surfacePackage
        if (surfacePackage == null) {
            throw IllegalStateException("[$hostName] setup: surfacePackage is null")
        }
        // Ready is set before delivery and stays set if there is no receiver or delivery throws
        // RemoteException; setup resends only while ready is false, which stop clears.
        scvh.ready = true
        val pkgBundle = Bundle().apply {
            putParcelable("surface_package", surfacePackage)
        }
        val deliverer = CarActivityHostImpl.getSurfacePackageReceiver((callback as ActivityHostCallback).host)
        if (deliverer != null) {
            try {
                deliverer.deliverSurfacePackage(pkgBundle)
            } catch (e: RemoteException) {
                CarLog.error("CAR.PROJECTION.CAHI", e, "Failed to send surface package")
            }
        }
    }

    /**
     * Copies the values into the host's own Rect, so later changes to the caller's Rect have no
     * effect; it does not re-run insets, which setOverscan and setup do.
     */
    override fun setPresentationInsets(insets: Rect) {
        if (decorInsets != insets) {
            decorInsets.set(insets)
        }
    }

    override fun attach() {
        Trace.beginSection("scvhClientAttach")
        try {
            // attach needs a surface from setup; after release it throws until setup
            // runs again.
            val scvh = scvhHolder
                ?: throw IllegalStateException(
                    "Cannot attach: SurfaceControlViewHost is null. " +
                            "setup() must be called before attach() after a release()."
                )
            // Rebuilds the session if dismiss dropped it, sized from the surface host.
            val session = ensureUiSession(scvh)
            attached = true
            session.lifecycleOwner.lifecycleRegistry.currentState = Lifecycle.State.STARTED

            // Notifies CarActivityHostImpl that the UI is attached.
            val host = (callback as ActivityHostCallback).host
            CarActivityHostImpl.onUiAttached(host)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Besides stopping, hides the surface root; show makes it visible again.
     */
    override fun detach() {
        CarLog.logFormat("CAR.PROJECTION.SCVH", "[%s] detach()", hostName)
        stop()
        scvhHolder?.surfaceRoot?.visibility = View.GONE
    }

    override fun stop() {
        CarLog.logFormat("CAR.PROJECTION.SCVH", "[%s] stop()", hostName)

        // Advance lifecycle to CREATED to pause (not destroy) all lifecycle-aware views.
        val session = uiSession
        // The CREATED state is not passed to an owner that is already DESTROYED; the session and
        // its views are kept.
        if (session != null && session.lifecycleOwner.lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            session.lifecycleOwner.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        // Marks the SCVH surface as not ready.
        scvhHolder?.ready = false
        // Clearing ready lets the next setup with the same token and display resend the
        // surface package.
        attached = false
    }

    override fun dismiss() {
        // Drops only the session; the surface host stays, so a later attach or setup can rebuild
        // the UI on the same surface.
        tearDownUiSession()
    }

    override fun release() {
        // The session goes first, so its decor view leaves the surface root before the root is
        // emptied and the SCVH released.
        tearDownUiSession()
        val scvh = scvhHolder
        if (scvh != null) {
            // A listener still pending from the touchable-region path is removed so it cannot run
            // against a released surface.
            val listener = scvh.attachListener
            if (listener != null) {
                scvh.surfaceRoot.removeOnAttachStateChangeListener(listener)
                scvh.attachListener = null
            }
            scvh.surfaceRoot.removeAllViews()
            scvh.scvh.release()
        }
        // From here on, attach and show throw until setup creates a new surface host.
        scvhHolder = null
    }

    override fun presentationContext(): Context {
        return requireUiSession().projectionContext
    }

    /**
     * Unlike the other accessors, returns null instead of throwing when no session exists.
     */
    override fun window(): Window? {
        return uiSession?.window
    }

    override fun layoutInflater(): LayoutInflater {
        return LayoutInflater.from(requireUiSession().projectionContext)
    }

    override fun findView(id: Int): View? {
        return requireUiSession().window.decorView.findViewById(id)
    }

    override fun setContentView(view: View) {
        requireUiSession().window.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        requireUiSession().window.setContentView(view, params)
    }

    /**
     * Needs both a session and a surface host; the root is made visible and the owner gets
     * RESUMED.
     */
    override fun show() {
        val session = requireUiSession()
        val scvh = scvhHolder ?: throw IllegalStateException("[$hostName] SurfaceHost is not active")
        scvh.surfaceRoot.visibility = View.VISIBLE
        session.lifecycleOwner.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun setConfiguration(newConfig: Configuration) {
        // Stores a defensive copy of the configuration.
        videoConfiguration = Configuration(newConfig)
        // Without a session the copy is only stored, and the next createUiSession applies it.
        uiSession?.let { session ->
            applyOverrideConfiguration(session.projectionContext)
        }
    }

    override fun contextWrapper(): CarUiContext {
        return requireUiSession().projectionContext
    }

    override fun dump(writer: PrintWriter) {
        writer.println("ScvhProjectedUiHost: $hostName")
        val scvh = scvhHolder
        writer.println("  SCVH active: ${scvh != null}")
        val session = uiSession
        writer.println("  UiSession active: ${session != null}")
        writer.println("  hasInputFocus: $hasInputFocus")
        writer.println("  isAttached: $attached")
        writer.println("  currentWidthPx: ${scvh?.width ?: 0}")
        writer.println("  currentHeightPx: ${scvh?.height ?: 0}")
        writer.println("  currentDpi: ${scvh?.dpi ?: 0}")
        val token = scvh?.token
        writer.println("  currentToken: $token")
        val display = scvh?.display
        writer.println("  display: $display")
        val config = videoConfiguration
        writer.println("  videoConfiguration: $config")
    }

    override fun setup(spec: DisplaySpec?) {
        CarLog.logFormat("CAR.PROJECTION.SCVH", "[%s] setup(spec=%s)", hostName, spec)
        // A null spec is a no-op that keeps existing state.
        if (spec == null) {
            return
        }
        Trace.beginSection("scvhClientSetup")
        try {
            // Both the extras and their input transfer token are required; if either is missing,
            // setup throws IllegalStateException.
            val setupExtras = spec.extras
                ?: throw IllegalStateException("[$hostName] setup: spec.extras is null")
            val transferToken = BundleCompat.getParcelable(
                setupExtras,
                "input_transfer_token",
                InputTransferToken::class.java
            ) ?: throw IllegalStateException("[$hostName] setup: InputTransferToken is missing")

            var currentScvh = scvhHolder
            // The current surface is reused only when both the transfer token and the display id
            // match; any other change releases it and builds a new one.
            if (
                currentScvh != null &&
                transferToken == currentScvh!!.token &&
                spec.displayId == currentScvh!!.displayId
            ) {
                // If the size is the same, no relayout happens. If it differs, the SCVH, the
                // stored size and the session context's screen size change together, so a session
                // rebuilt later by ensureUiSession gets the new size.
                if (spec.width == currentScvh!!.width && spec.height == currentScvh!!.height) {
                    CarLog.logFormat(
                        "CAR.PROJECTION.SCVH",
                        "[%s] setup: no change, skipping recreation",
                        hostName
                    )
                } else {
                    CarLog.logFormat(
                        "CAR.PROJECTION.SCVH",
                        "[%s] setup: resizing SurfaceControlViewHost to %dx%d",
                        hostName,
                        spec.width,
                        spec.height
                    )
                    currentScvh!!.scvh.relayout(spec.width, spec.height)
                    currentScvh!!.width = spec.width
                    currentScvh!!.height = spec.height
                    uiSession?.projectionContext?.setScreenSize(spec.width, spec.height)
                }
                val specInsets = spec.insets
                // Insets are reapplied only when the spec carries different ones.
                if (specInsets != null && decorInsets != specInsets) {
                    setPresentationInsets(specInsets)
                    uiSession?.window?.decorView?.requestApplyInsets()
                }
            } else {
                // Clearing the local marks the surface for recreation below.
                currentScvh = null
            }

            if (currentScvh != null) {
                // Re-creates the UiSession if it was torn down.
                ensureUiSession(currentScvh)
                // Resends only after stop has cleared ready.
                if (!currentScvh.ready) {
                    sendSurfacePackage(currentScvh)
                }
                return
            }

            // Releasing first tears down the old session and surface before anything new is built.
            release()
            CarLog.logFormat(
                "CAR.PROJECTION.SCVH",
                "[%s] setup: creating new SurfaceControlViewHost",
                hostName
            )
            if (scvhHolder != null) {
                throw IllegalStateException(
                    "Existing SurfaceControlViewHost must be released before creating a new one."
                )
            }
            val displayManager = loadedContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // When the check is true, the display comes from the transfer token, otherwise from
            // spec.displayId; either way a null display throws.
            val targetDisplay = if (com.a.a.a.a_2.a()) {
                CarLog.warnFormat("CAR.PROJECTION.SCVH", null,
                    "[%s] setup: resolving display using getDisplayForHostToken", hostName)
                displayManager.getDisplayForHostToken(transferToken)
            } else {
                displayManager.getDisplay(spec.displayId)
            }
            if (targetDisplay == null) {
                throw IllegalStateException("display with id=${spec.displayId} not found!")
            }

            val displayContext: Context
            // The display context comes from the host behind themedContextFactory, which must be a
            // HostThemeResolver. The SCVH and surface root use the themed wrapper, while the
            // session is built from the unthemed base, which createUiSession themes itself.
            val baseContext = CarActivityHostImpl.createDisplayContext(
                (themedContextFactory as HostThemeResolver).host,
                targetDisplay
            )
            val resId = resolveThemeResId(baseContext)
            displayContext = if (resId != 0) {
                ContextThemeWrapper(baseContext, resId)
            } else {
                baseContext
            }

            // Insets are stored before the session is built, so the first inset pass already uses
            // them.
            val specInsets = spec.insets
            if (specInsets != null) {
                setPresentationInsets(specInsets)
            }
            val session = createUiSession(
                baseContext,
                spec.width,
                spec.height,
                spec.dpi
            )
            uiSession = session

            val surfaceRoot = surfaceRootFactory(displayContext, ContextCallbackRef(this, 1))
            // The SCVH is bound to the target display and the transfer token, and sized to the
            // spec in pixels.
            val scvh = SurfaceControlViewHost(displayContext, targetDisplay, transferToken)
            scvh.setView(surfaceRoot, spec.width, spec.height)
            val newScvh = ProjectionSurfaceHost(
                scvh,
                baseContext,
                surfaceRoot,
                targetDisplay,
                transferToken,
                spec.displayId,
                spec.width,
                spec.height,
            spec.dpi
            )
            // Puts the session decor view into the root with MATCH_PARENT params.
            attachDecorView(newScvh, session)

            // Activity flag 0x80 requests an empty touchable region on the surface root.
            if ((setupExtras.getInt("com.google.android.gms.car.EXTRA_CAR_ACTIVITY_FLAGS", 0) and 0x80) != 0) {
                if (surfaceRoot.isAttachedToWindow) {
                    // View is already attached, set empty touchable region immediately.
                    CarLog.logFormat(
                        "CAR.PROJECTION.SCVH",
                        "[%s] surfaceRoot already attached, setting empty touchable region",
                        hostName
                    )
                    surfaceRoot.rootSurfaceControl?.setTouchableRegion(Region())
                } else {
                    // Defer until the view is attached to the window.
                    CarLog.logFormat(
                        "CAR.PROJECTION.SCVH",
                        "[%s] waiting for surfaceRoot to attach to set touchable region",
                        hostName
                    )
                    // The listener is kept in the holder so release can remove it if the root
                    // never attaches.
                    val listener = SurfaceAttachListener(this, newScvh)
                    newScvh.attachListener = listener
                    surfaceRoot.addOnAttachStateChangeListener(listener)
                }
            }

            // The holder is stored before delivery, so if sendSurfacePackage throws, a later
            // release still frees this surface.
            scvhHolder = newScvh
            sendSurfacePackage(newScvh)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Returns the live session, or builds one from the width, height and dpi stored in the
     * surface host and attaches its decor view to that surface's root.
     */
    private fun ensureUiSession(scvh: ProjectionSurfaceHost): ProjectionWindowHolder {
        var session = uiSession
        if (session == null) {
            val width = scvh.width
            val height = scvh.height
            val dpi = scvh.dpi
            session = createUiSession(scvh.windowContext, width, height, dpi)
            uiSession = session
            attachDecorView(scvh, session)
        }
        return session
    }

    companion object {
        @JvmField
        val DEFAULT_THEME_RESOLVER = ScvhWindowFactory()

        private fun attachDecorView(
            scvh: ProjectionSurfaceHost,
            session: ProjectionWindowHolder
        ) {
            val decorView = session.window.decorView
            // Layout direction is copied before the add, so the decor view lays out in the
            // session's direction from the first pass.
            scvh.surfaceRoot.layoutDirection = session.projectionContext.resources.configuration.layoutDirection
            scvh.surfaceRoot.addView(
                decorView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Forces an inset pass so applySystemBarInsets applies decorInsets to the newly added
            // decor view.
            decorView.requestApplyInsets()
        }

        private fun applySystemBarInsets(
            host: ScvhProjectedUiHost,
            view: View,
            insets: WindowInsets
        ): WindowInsets {
            val insetsBuilder = WindowInsets.Builder(insets)
            val decorInsets = host.decorInsets
            // Only system bar insets are replaced and other inset types pass through. Example:
            // decorInsets (0, 48, 0, 0) yields system bar insets of 48 px at the top and none
            // elsewhere.
            insetsBuilder.setInsets(WindowInsets.Type.systemBars(), Insets.of(decorInsets))
            return view.onApplyWindowInsets(insetsBuilder.build())
        }

        @JvmStatic
        internal fun getSessionResources(host: ScvhProjectedUiHost): Resources? {
            return host.uiSession?.projectionContext?.resources
        }

        @JvmStatic
        internal fun getSessionDecorView(host: ScvhProjectedUiHost): View? {
            return host.uiSession?.window?.decorView
        }

        @JvmStatic
        fun getHostName(host: ScvhProjectedUiHost): String {
            return host.hostName
        }
    }

    /**
     * These callbacks are ignored; the key and motion handlers return null rather than a pair.
     */
    override fun setPresentationConfig(config: CarConfig) { /* ignore */ }
    override fun dispatchKeyEvent(event: KeyEvent): Pair<Class<KeyEvent>?, KeyEvent?>? { return null }
    override fun dispatchTouchEvent(event: MotionEvent): Pair<Class<MotionEvent>?, MotionEvent?>? { return null }
    override fun setContentInsets(insets: Rect) {}
    override fun setInsets(insets: Rect) {}
    override fun setWindowState(presented: Boolean, width: Int, height: Int) {}

    /**
     * Unlike setPresentationInsets, also re-runs insets on the live decor view.
     */
    override fun setOverscan(insets: Rect) {
        setPresentationInsets(insets)
        uiSession?.window?.decorView?.requestApplyInsets()
    }

    override fun hide() { /* ignore */ }
    override fun update() { /* ignore */ }
    override fun setActive(active: Boolean) {}
    override fun setTouchable(touchable: Boolean) {}
    override fun setLayer(layer: Int) {}

    override val hasPresentation: Boolean
        get() = hasInputFocus

    override val isPresentationShowing: Boolean
        get() = attached

    /**
     * Updates the input focus state.
     */
    override fun onInputFocusChange(event: InputFocusEvent) {
        // Only recorded here; hasPresentation and dump read it.
        hasInputFocus = event.hasFocus
    }

    override fun refresh() { /* ignore */ }
}
