package com.google.android.gms.car.internal

/**
 * Marker interface without members: the type of the callback a UI host is given.
 */
interface HostCallback
