package com.google.android.gms.car.internal

/** The UI hosts' way back to the car activity host that owns them. */
class ActivityHostCallback(val host: CarActivityHostImpl) : HostCallback
