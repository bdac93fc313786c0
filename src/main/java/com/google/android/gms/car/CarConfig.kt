package com.google.android.gms.car

/** Car configuration handed to a presentation. */
class CarConfig
