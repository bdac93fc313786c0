package com.google.android.gms.car.internal

/**
 * Marker interface without members.
 */
interface OptionalHost
