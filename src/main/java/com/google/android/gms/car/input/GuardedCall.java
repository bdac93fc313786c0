package com.google.android.gms.car.input;

import com.google.android.gms.car.log.CarLog;

import java.util.concurrent.Callable;

/**
 * Runs one forwarded call; when it throws, the failure is logged and the proxy is deactivated,
 * so no later call reaches the InputConnection.
 */
final class GuardedCall implements Runnable {
    private final ProxyInputConnection proxy;
    private final Callable<?> callable;

    GuardedCall(ProxyInputConnection proxy, Callable<?> callable) {
        this.proxy = proxy;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            callable.call();
        } catch (Exception e) {
            CarLog.error("CAR.INPUT", e, "InputConnection call failed, closing the connection");
            ProxyInputConnection.setActive(proxy, false);
        }
    }
}
