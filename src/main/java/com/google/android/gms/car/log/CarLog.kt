/*
 * The library's one logging front: each call formats its message with String.format and writes
 * it to android.util.Log under the given tag, with the throwable when one is given.
 */
package com.google.android.gms.car.log

import android.util.Log
import java.util.Locale

object CarLog {
    @JvmStatic
    fun logFormat(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(Locale.US, format, *args))
    }

    @JvmStatic
    fun info(tag: String, throwable: Throwable?, message: String) {
        Log.i(tag, message, throwable)
    }

    @JvmStatic
    fun infoFormat(tag: String, throwable: Throwable?, format: String, vararg args: Any?) {
        info(tag, throwable, String.format(Locale.US, format, *args))
    }

    @JvmStatic
    fun warnFormat(tag: String, throwable: Throwable?, format: String, vararg args: Any?) {
        Log.w(tag, String.format(Locale.US, format, *args), throwable)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?, message: String) {
        Log.e(tag, message, throwable)
    }
}
