package com.google.android.gms.car.input;

import android.view.KeyEvent;

import java.util.concurrent.Callable;

/** sendKeyEvent on the proxy's InputConnection. */
final class g implements Callable<Object> {
    private final c a;
    private final KeyEvent b;

    g(c proxy, KeyEvent event) {
        this.a = proxy;
        this.b = event;
    }

    @Override
    public Object call() {
        return c.v(a).sendKeyEvent(b);
    }
}
