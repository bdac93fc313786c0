/*
 * A context whose resources are its own LoggingResources, so configuration and metrics applied
 * here never reach the base context's resources.
 */
package com.google.android.gms.car

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics

open class CarUiContext(base: Context) : ResourcesContextWrapper(base) {
    /** Updates this context's own resources with the configuration and display metrics. */
    fun applyConfiguration(config: Configuration, metrics: DisplayMetrics) {
        resources.updateConfiguration(config, metrics)
    }
}
