/*
 * A supplier that reads one value from its target when called: 0 the session decor view and 1
 * the session resources of a ScvhProjectedUiHost, 2 the screen bounds of a DpiOverrideContext.
 */
package com.google.android.gms.car.internal

internal class ContextCallbackRef<T>(private val target: Any, private val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        0 -> ScvhProjectedUiHost.getSessionDecorView(target as ScvhProjectedUiHost)
        1 -> ScvhProjectedUiHost.getSessionResources(target as ScvhProjectedUiHost)
        2 -> DpiOverrideContext.copyScreenBounds(target as DpiOverrideContext)
        else -> throw IllegalArgumentException("Unknown callback id: $id")
    } as T
}
