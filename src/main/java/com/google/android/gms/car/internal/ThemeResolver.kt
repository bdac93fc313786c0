package com.google.android.gms.car.internal

/** Source of the contexts and themes that a UI host builds its views with. */
interface ThemeResolver

/** The ThemeResolver backed by a car activity host, whose contexts the UI hosts use. */
class HostThemeResolver(val host: CarActivityHostImpl) : ThemeResolver
