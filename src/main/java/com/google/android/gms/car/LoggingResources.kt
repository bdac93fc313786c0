/*
 * Builds a Resources object on the base object's asset manager, display metrics and configuration,
 * and logs those three inputs at construction. Loader additions and removals and configuration
 * updates are logged and then passed unchanged to the superclass, so apart from the log lines it
 * behaves like plain Resources. Every log call runs only when INFO is loggable for the internal
 * tag.
 */
package com.google.android.gms.car

import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.loader.ResourcesLoader
import android.util.DisplayMetrics
import android.util.Log
import com.google.android.gms.car.log.CarLog

/**
 * This tag is checked with Log.isLoggable and used for every message in this class.
 */
private const val CAR_INTERNAL_LOGGING_TAG = "CAR.INTERNAL"

/**
 * Resources built from the assets, display metrics and configuration of another Resources
 * object, which logs loader and configuration changes.
 */
class LoggingResources(baseResources: Resources) : Resources(baseResources.assets, baseResources.displayMetrics, baseResources.configuration) {
    
    init {
        if (Log.isLoggable(CAR_INTERNAL_LOGGING_TAG, Log.INFO)) {
            CarLog.infoFormat(CAR_INTERNAL_LOGGING_TAG, null, "Creating InternalResources using assets: %s", baseResources.assets)
            CarLog.infoFormat(CAR_INTERNAL_LOGGING_TAG, null, "Creating InternalResources using display metrics: %s", baseResources.displayMetrics)
            CarLog.infoFormat(CAR_INTERNAL_LOGGING_TAG, null, "Creating InternalResources using config: %s", baseResources.configuration)
        }
    }
    
    override fun addLoaders(vararg loaders: ResourcesLoader?) {
        if (Log.isLoggable(CAR_INTERNAL_LOGGING_TAG, Log.INFO)) {
            CarLog.info(CAR_INTERNAL_LOGGING_TAG, null, "addLoaders called")
        }
        super.addLoaders(*loaders)
    }
    
    override fun removeLoaders(vararg loaders: ResourcesLoader?) {
        if (Log.isLoggable(CAR_INTERNAL_LOGGING_TAG, Log.INFO)) {
            CarLog.info(CAR_INTERNAL_LOGGING_TAG, null, "removeLoaders called")
        }
        super.removeLoaders(*loaders)
    }
    
    override fun updateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        if (Log.isLoggable(CAR_INTERNAL_LOGGING_TAG, Log.INFO)) {
            // Logs the current configuration and metrics before super runs, so the old values
            // appear in the log next to the new ones.
            CarLog.infoFormat(CAR_INTERNAL_LOGGING_TAG, null, "updateConfiguration existing config: %s, metrics: %s", configuration, displayMetrics)
            CarLog.infoFormat(CAR_INTERNAL_LOGGING_TAG, null, "updateConfiguration called with config: %s, metrics: %s", config, metrics)
        }
        super.updateConfiguration(config, metrics)
    }
}
