/*
 * Runs work on the main thread: f for actions, g for answers that the caller waits for.
 */
package com.google.android.gms.car;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class s {
    private s() {}

    private static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the action now on the main thread, or posts it there from any other thread. */
    public static void f(Runnable runnable) {
        if (a()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Returns what the callable computes on the main thread, waiting for it when called from
     * another thread, or the fallback when the callable throws.
     */
    public static Object g(Callable<?> callable, Object fallback) {
        try {
            if (a()) {
                return callable.call();
            }
            FutureTask<?> task = new FutureTask<>(callable);
            new Handler(Looper.getMainLooper()).post(task);
            return task.get();
        } catch (Exception e) {
            return fallback;
        }
    }
}
