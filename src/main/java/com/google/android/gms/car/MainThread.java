/*
 * Runs work on the main thread: run for actions, call for answers that the caller waits for.
 */
package com.google.android.gms.car;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class MainThread {
    private MainThread() {}

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the action now on the main thread, or posts it there from any other thread. */
    public static void run(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Returns what the callable computes on the main thread, waiting for it when called from
     * another thread, or the fallback when the callable throws.
     */
    public static Object call(Callable<?> callable, Object fallback) {
        try {
            if (isMainThread()) {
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
