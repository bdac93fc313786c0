/*
 * Wraps a context so every getResources call returns one LoggingResources instead of the base
 * context's own object; it is built once, at construction, from the base context's resources.
 */
package com.google.android.gms.car

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * A ContextWrapper whose resources are a [LoggingResources] built from the base context's
 * resources.
 */
open class ResourcesContextWrapper(base: Context) : ContextWrapper(base) {
    private val loggingResources = LoggingResources(base.resources)

    override fun getResources(): Resources {
        return loggingResources
    }
}
