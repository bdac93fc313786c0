/*
 * Passes the action string and Bundle read by transaction 18 on to performPrivateCommand. It runs
 * only through forward, so GuardedCall discards the returned Boolean, and an exception closes the
 * proxy's gate.
 */
package com.google.android.gms.car.input;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** performPrivateCommand on the proxy's InputConnection. */
final class PrivateCommandCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final String action;
    private final Bundle data;

    PrivateCommandCall(ProxyInputConnection proxy, String action, Bundle data) {
        this.proxy = proxy;
        this.action = action;
        this.data = data;
    }

    @Override
    public Object call() {
        return ProxyInputConnection.getInputConnection(proxy).performPrivateCommand(action, data);
    }
}
