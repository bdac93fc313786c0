/*
 * Lets views under this layout resolve resources from a provider that is asked anew on each call,
 * so the result can change during the layout's life.
 */
package com.google.android.gms.car.internal

import android.content.Context
import android.content.res.Resources
import android.widget.FrameLayout

/**
 * A `FrameLayout` whose [getResources] returns the [Resources] supplied by the session
 * provider, falling back to the default resources when the provider returns none.
 */
class ResourcesFrameLayout(context: Context, private val sessionResourcesProvider: () -> Resources?) :
    FrameLayout(context) {

  /**
   * Nothing is cached; a null from the provider falls back to the resources FrameLayout gets from
   * its context.
   */
  override fun getResources(): Resources = sessionResourcesProvider() ?: super.getResources()
}
