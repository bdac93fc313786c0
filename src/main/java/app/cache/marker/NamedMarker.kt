/*
 * Labels an object that compares by identity; toString wraps the label, so "NULL" prints as
 * "<NULL>".
 */
package app.cache.marker

/**
 * class used in constructing a marker (simply: an object handled with
 * identity vs. equality) with an identifying label
 */
class NamedMarker(label: String) {
    @JvmField
    val name = label
    override fun toString() = "<$name>"
}
