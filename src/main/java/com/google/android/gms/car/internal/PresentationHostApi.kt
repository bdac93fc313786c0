/*
 * Declares what a presentation host exposes. Lifecycle steps set up a virtual display and attach,
 * show, hide, dismiss and release a presentation on it. Other members forward input,
 * configuration, insets and window state, and give access to the presentation's context, inflater,
 * views and window. In PresentationHost, setup must run before attach, and the accessors and
 * some setters throw until a presentation exists.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.gms.car.CarConfig
import com.google.android.gms.car.CarUiContext
import com.google.android.gms.car.DisplaySpec
import com.google.android.gms.car.InputFocusEvent
import java.io.PrintWriter

interface PresentationHostApi {
    fun show()
    fun stop()
    fun setPresentationConfig(config: CarConfig)
    fun setInsets(insets: Rect)
    fun setWindowState(presented: Boolean, width: Int, height: Int)
    fun setPresentationInsets(insets: Rect)
    val isPresentationShowing: Boolean
    val hasPresentation: Boolean
    fun refresh()
    fun presentationContext(): Context
    /**
     * Key and touch dispatch return the presentation's result pair; PresentationHost returns null
     * when it has no presentation.
     */
    fun dispatchKeyEvent(event: KeyEvent): Pair<*, *>?
    fun dispatchTouchEvent(event: MotionEvent): Pair<*, *>?
    fun layoutInflater(): LayoutInflater
    fun findView(id: Int): View?
    fun window(): Window?
    fun contextWrapper(): CarUiContext
    fun attach()
    fun detach()
    fun dismiss()
    fun dump(writer: PrintWriter)
    fun update()
    fun hide()
    fun onInputFocusChange(event: InputFocusEvent)
    fun release()
    fun setContentView(view: View)
    fun setContentView(view: View, params: ViewGroup.LayoutParams)
    fun setContentInsets(insets: Rect)
    fun setTouchable(touchable: Boolean)
    fun setActive(active: Boolean)
    fun setOverscan(insets: Rect)
    fun setConfiguration(config: Configuration)
    fun setLayer(layer: Int)
    /**
     * In PresentationHost, a null spec only clears the surface of the current virtual display.
     */
    fun setup(displaySpec: DisplaySpec?)
}
