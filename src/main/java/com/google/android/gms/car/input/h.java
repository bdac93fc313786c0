package com.google.android.gms.car.input;

import java.util.concurrent.Callable;

/** reportFullscreenMode on the proxy's InputConnection. */
final class h implements Callable<Object> {
    private final c a;
    private final boolean b;

    h(c proxy, boolean enabled) {
        this.a = proxy;
        this.b = enabled;
    }

    @Override
    public Object call() {
        return c.v(a).reportFullscreenMode(b);
    }
}
