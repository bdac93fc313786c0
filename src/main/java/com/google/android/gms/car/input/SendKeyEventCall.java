/*
 * Delivers the KeyEvent rebuilt by transaction 15 to sendKeyEvent. It runs through forward, so the
 * caller sees only forward's true, and GuardedCall drops the result.
 */
package com.google.android.gms.car.input;

import android.view.KeyEvent;

import java.util.concurrent.Callable;

/** sendKeyEvent on the proxy's InputConnection. */
final class SendKeyEventCall implements Callable<Object> {
    private final ProxyInputConnection proxy;
    private final KeyEvent event;

    SendKeyEventCall(ProxyInputConnection proxy, KeyEvent event) {
        this.proxy = proxy;
        this.event = event;
    }

    @Override
    public Object call() {
        return ProxyInputConnection.getInputConnection(proxy).sendKeyEvent(event);
    }
}
