/*
 * A FrameLayout carrying the content view id; when its owner's content layout is removed from it,
 * that layout is emptied and DecorHost.onContentLayoutRemoved notifies the owner.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class UiContentLayout internal constructor(context: Context, internal val owner: DecorHost) : FrameLayout(context) {

    init {
        setId(android.R.id.content)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        val contentLayout = DecorHost.getContentLayout(owner)
        if (child === contentLayout) {
            contentLayout.removeAllViews()
            DecorHost.onContentLayoutRemoved(owner)
        }
    }
}
