/*
 * Holds one shared NamedMarker labelled NULL, exposed as a static field.
 */
package app.cache.nullholder

import app.cache.marker.NamedMarker

/**
 * Holds the shared marker labelled "NULL".
 */
object NullConstants {
    @JvmField
    val NULL: NamedMarker = NamedMarker("NULL")
}
