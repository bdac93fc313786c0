/*
 * A window without a window manager of its own: its decor view is a UiContentLayout that the
 * SurfaceControlViewHost host places in its surface root, and its content goes into a FrameLayout
 * that setContentView (re)adds to the decor. Panels, features and bar colours have no meaning
 * here and do nothing.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.InputQueue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/**
 * Events, configuration changes and the background all go straight to the decor view. The content
 * methods only touch contentLayout, and showContent is the one place that puts contentLayout into
 * the decor and tells the window's callback.
 */
class DecorHost(context: Context) : Window(context) {
    /**
     * Built at construction and handed this window; getDecorView and peekDecorView both return
     * this instance, so peekDecorView never yields null here.
     */
    private val decor = UiContentLayout(context, this)
    /**
     * Holds the content views; it stays outside the decor until the first showContent call.
     */
    private val contentLayout = FrameLayout(context)
    /**
     * Only stored and read back by the volume stream methods; 0 until set.
     */
    private var volumeControlStream = 0

    override fun getDecorView(): View = decor

    override fun peekDecorView(): View = decor

    override fun setContentView(view: View) {
        // Fills the content layout in both directions.
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        // Clearing first makes the new view replace earlier content instead of stacking on it;
        // addContentView then adds it and runs showContent.
        contentLayout.removeAllViews()
        addContentView(view, params)
    }

    override fun setContentView(layoutResID: Int) {
        contentLayout.removeAllViews()
        // With attachToRoot true, the inflated root becomes a child of contentLayout. Because the
        // old views are removed first, a failed inflation leaves the layout empty.
        layoutInflater.inflate(layoutResID, contentLayout, true)
        showContent()
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        // Nothing is removed here, so repeated calls stack views in the FrameLayout, and the last
        // one added draws on top.
        contentLayout.addView(view, params)
        showContent()
    }

    private fun showContent() {
        // The parent check adds contentLayout to the decor only once, since adding a view that
        // already has a parent throws. If the layout is later taken out of the decor, the next
        // content call puts it back.
        if (contentLayout.parent == null) {
            decor.addView(contentLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Runs after every content change made through these methods; if no Window.Callback is
        // set, only the views change.
        callback?.onContentChanged()
    }

    /**
     * Leaves contentLayout in the decor and, unlike the setters, does not notify the callback.
     */
    override fun clearContentView() = contentLayout.removeAllViews()

    override fun getCurrentFocus(): View? = decor.findFocus()

    override fun getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

    /**
     * Each superDispatch method hands the event straight to the decor's own dispatch and returns
     * whether a view under it handled the event.
     */
    override fun superDispatchKeyEvent(event: KeyEvent): Boolean = decor.dispatchKeyEvent(event)

    override fun superDispatchKeyShortcutEvent(event: KeyEvent): Boolean = decor.dispatchKeyShortcutEvent(event)

    override fun superDispatchTouchEvent(event: MotionEvent): Boolean = decor.dispatchTouchEvent(event)

    override fun superDispatchTrackballEvent(event: MotionEvent): Boolean = decor.dispatchTrackballEvent(event)

    override fun superDispatchGenericMotionEvent(event: MotionEvent): Boolean = decor.dispatchGenericMotionEvent(event)

    override fun onConfigurationChanged(newConfig: Configuration) = decor.dispatchConfigurationChanged(newConfig)

    override fun setBackgroundDrawable(drawable: Drawable?) {
        // Set on the decor itself, so it draws behind contentLayout; null clears it.
        decor.background = drawable
    }

    override fun setVolumeControlStream(streamType: Int) {
        volumeControlStream = streamType
    }

    override fun getVolumeControlStream(): Int = volumeControlStream

    /**
     * From here on the overrides give fixed answers or ignore their arguments: no surface or input
     * queue is taken over, the window never floats, hierarchy state is neither saved nor restored,
     * and bar colours read back as 0.
     */
    override fun takeSurface(callback: SurfaceHolder.Callback2?) {}
    override fun takeInputQueue(callback: InputQueue.Callback?) {}
    override fun isFloating(): Boolean = false
    override fun alwaysReadCloseOnTouchAttr() {}
    override fun setTitle(title: CharSequence?) {}
    @Deprecated("Deprecated in Window")
    override fun setTitleColor(textColor: Int) {}
    override fun openPanel(featureId: Int, event: KeyEvent?) {}
    override fun closePanel(featureId: Int) {}
    override fun togglePanel(featureId: Int, event: KeyEvent?) {}
    override fun invalidatePanelMenu(featureId: Int) {}
    override fun performPanelShortcut(featureId: Int, keyCode: Int, event: KeyEvent?, flags: Int): Boolean = false
    override fun performPanelIdentifierAction(featureId: Int, id: Int, flags: Int): Boolean = false
    override fun closeAllPanels() {}
    override fun performContextMenuIdentifierAction(id: Int, flags: Int): Boolean = false
    override fun setFeatureDrawableResource(featureId: Int, resId: Int) {}
    override fun setFeatureDrawableUri(featureId: Int, uri: Uri?) {}
    override fun setFeatureDrawable(featureId: Int, drawable: Drawable?) {}
    override fun setFeatureDrawableAlpha(featureId: Int, alpha: Int) {}
    override fun setFeatureInt(featureId: Int, value: Int) {}
    override fun takeKeyEvents(get: Boolean) {}
    override fun saveHierarchyState(): Bundle? = null
    override fun restoreHierarchyState(savedInstanceState: Bundle?) {}
    override fun onActive() {}
    override fun setChildDrawable(featureId: Int, drawable: Drawable?) {}
    override fun setChildInt(featureId: Int, value: Int) {}
    override fun isShortcutKey(keyCode: Int, event: KeyEvent?): Boolean = false
    @Deprecated("Deprecated in Window")
    override fun getStatusBarColor(): Int = 0
    @Deprecated("Deprecated in Window")
    override fun setStatusBarColor(color: Int) {}
    @Deprecated("Deprecated in Window")
    override fun getNavigationBarColor(): Int = 0
    @Deprecated("Deprecated in Window")
    override fun setNavigationBarColor(color: Int) {}
    override fun setDecorCaptionShade(decorCaptionShade: Int) {}
    override fun setResizingCaptionDrawable(drawable: Drawable?) {}
    override fun onMultiWindowModeChanged() {}
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {}

    companion object {
        @JvmStatic
        internal fun getContentLayout(owner: DecorHost): FrameLayout = owner.contentLayout

        /** Tells the window's callback that the content changed after the content layout left. */
        @JvmStatic
        internal fun onContentLayoutRemoved(owner: DecorHost) {
            // Only notifies the callback; the layout goes back into the decor on the next
            // setContentView or addContentView, through showContent.
            owner.callback?.onContentChanged()
        }
    }
}
