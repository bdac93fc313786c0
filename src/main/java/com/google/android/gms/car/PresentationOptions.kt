package com.google.android.gms.car

/** Options a presentation is created with. */
class PresentationOptions
