/*
 * Owns a LifecycleRegistry with this holder as its owner and returns it as the lifecycle, so
 * callers can drive its state.
 */
package com.google.android.gms.car.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleOwnerHolder: LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)
    
    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry
}
