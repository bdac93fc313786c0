package com.google.android.gms.car.input;

import com.google.android.gms.car.log.CarLog;

import java.util.concurrent.Callable;

/**
 * Runs one forwarded call; when it throws, the failure is logged and the proxy's gate is closed,
 * so no later call reaches the InputConnection.
 */
final class j implements Runnable {
    private final c a;
    private final Callable<?> b;

    j(c proxy, Callable<?> callable) {
        this.a = proxy;
        this.b = callable;
    }

    @Override
    public void run() {
        try {
            b.call();
        } catch (Exception e) {
            CarLog.error("CAR.INPUT", e, "InputConnection call failed, closing the connection");
            c.w(a, false);
        }
    }
}
